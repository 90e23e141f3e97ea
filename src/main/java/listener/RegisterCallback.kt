/*
 * Registration reports failure with a code and a message, or success with a text.
 */
package listener

/** Outcome of AccountRegistrar.register. */
interface RegisterCallback {
    fun onError(i: Int, s: String?)

    fun onSuccess(s: String?)
}
