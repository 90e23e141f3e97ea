/*
 * The price sits at the top level, not inside a data wrapper, and defaults to 0.
 */
package com.syveza.app.mvp.bean

/** The coins that unlock one private picture. */
class PrivatePictureConfigBean {
    var unlockGoldPrice: Int = 0
}
