/*
 * The translated text sits at data.text and is nullable.
 */
package com.syveza.app.mvp.bean

/** A translated text. */
class TranslateBean {
    var data: DataBean? = null

    class DataBean {
        var text: String? = null
    }
}
