package app.cylatix.syveza.entity

import com.syveza.app.mvp.bean.UserBean

/** A moment of the feed: its author, the post, and whether the user liked it (1). */
class DynamicEntity {
    var user: UserBean? = null
    var post: Post? = null
    var liked: Int = 0

    class Post {
        var id: Long = 0
        var content: String? = null
        var likeCount: Int = 0
    }
}
