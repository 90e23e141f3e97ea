/*
 * Keeps its own code and msg; exists and hasSetPassword both default to false.
 */
package com.syveza.app.mvp.bean

/** Reply of the phone check: whether an account has this number and a password for it. */
class LoginCheckPhoneBean {
    var code: Int = 0
    var msg: String? = null
    var data: Data? = null

    class Data {
        var exists: Boolean = false
        var hasSetPassword: Boolean = false
    }
}
