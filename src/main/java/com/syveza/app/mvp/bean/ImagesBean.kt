package com.syveza.app.mvp.bean

/** A picture of a user's album. */
class ImagesBean {
    var id: Int = 0
    var image: String? = null
}
