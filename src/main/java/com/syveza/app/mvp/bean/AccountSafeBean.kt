/*
 * Wraps the reply in DataBean; password is only a flag saying whether one is set, not the password
 * itself.
 */
package com.syveza.app.mvp.bean

/** The account's sign-in ways: its bound phone, whether a password is set, and the bound Google account. */
class AccountSafeBean {
    var data: DataBean? = null

    class DataBean {
        var phone: String? = null
        var password: Boolean? = null
        var google: String? = null
    }
}
