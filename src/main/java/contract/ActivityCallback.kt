/*
 * A single callback reporting the profile save, with the nickname passed back alongside the
 * success flag.
 */
package contract

/** View of SelectSexPresenter: the outcome of saving the profile. */
interface ActivityCallback {
    fun onSubmitResult(success: Boolean, nickname: String?)
}
