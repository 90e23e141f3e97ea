/*
 * Wraps every server reply; subclasses such as WatchLiveResponse add checks on further codes.
 */
package app.cylatix.syveza.entity.base

/** A server reply: code 200 is success, data its content, msg the reason of a refusal. */
open class DataResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null

    val isSuccess: Boolean get() = code == 200
}
