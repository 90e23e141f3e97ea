/*
 * Each Reason pairs an id with its name.
 */
package com.syveza.app.mvp.bean

/** The reasons a user can be reported for. */
class ReportReasonBean {
    var data: Data? = null

    class Data {
        var list: List<Reason>? = null
    }

    class Reason {
        var id: Int = 0
        var name: String? = null
    }
}
