/*
 * Holds one moment of the feed as mutable fields with defaults, so a parser can fill them in and
 * any field it skips stays null, 0 or false.
 */
package app.cylatix.syveza.entity

import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.UserBean

/** A moment of the feed: its author, the post, and whether the user liked it (1). */
class DynamicEntity {
    var user: UserBean? = null
    var post: Post? = null
    var liked: Int = 0
    var images: List<ImagesBean>? = null
    /** A translation is asked for (translateStatus) or shown instead of the text (isShowTranslate). */
    var translateStatus: Boolean = false
    var isShowTranslate: Boolean = false

    class Post {
        var id: Long = 0
        var content: String? = null
        var likeCount: Int = 0
        /**
         * This is null by default, until a translation is set.
         */
        var postTranslate: String? = null
    }
}
