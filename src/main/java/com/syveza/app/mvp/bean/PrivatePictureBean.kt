/*
 * Both classes are Serializable and have default constructor values, so they can be built empty
 * and passed between screens.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A user's private pictures; a picture shows only once unlocked. */
class PrivatePictureBean(val list: List<PrivatePicture>? = null) : Serializable {

    class PrivatePicture(var id: Long = 0, var url: String? = null, var unlocked: Boolean = false) : Serializable
}
