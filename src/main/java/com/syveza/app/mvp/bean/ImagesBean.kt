/*
 * Serializable so it can be passed between screens; isVideo is true only when video is exactly 1.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A photo (or video, video 1) of an album; id -1 until the server knows it. */
class ImagesBean : Serializable {
    var id: Int = 0
    var image: String? = null
    var largeImage: String? = null
    var resourcePath: String? = null
    var video: Int = 0
    var isRealPerson: Boolean = false
    var width: Int = 0
    var height: Int = 0

    val isVideo: Boolean get() = video == 1
}
