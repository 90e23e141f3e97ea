/*
 * Serializable so it can be passed between screens; duration is null until it is set.
 */
package com.syveza.app.mvp.bean

import java.io.Serializable

/** A call that ended: how long it lasted, in seconds. */
class CallBean : Serializable {
    var duration: Long? = null
}
