package com.syveza.app.mvp.bean

/** Another user's profile, with the album. */
class OtherUserBean {
    var data: DataBean? = null

    class DataBean {
        var user: UserBean? = null
        var images: List<ImagesBean>? = null
    }
}
