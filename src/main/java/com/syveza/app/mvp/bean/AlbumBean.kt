package com.syveza.app.mvp.bean

/** A user's album. */
class AlbumBean {
    var data: DataBean? = null

    class DataBean {
        var images: MutableList<ImagesBean> = mutableListOf()
    }
}
