/*
 * list is a val that code can read but never reassign; each ListBean pairs a file id with its key
 * and token.
 */
package com.syveza.app.mvp.bean

/** Upload slots given for files: the file id, and the key and token to upload it with (no token: already stored). */
class UploadImageBean {
    var data: DataBean? = null

    class DataBean {
        val list: List<ListBean>? = null

        class ListBean {
            var token: String? = null
            var id: Int = 0
            var key: String? = null
        }
    }
}
