/*
 * Its Builder adds nothing, so it builds the same CommonDialog.
 */
package app.cylatix.syveza.dialog

/** A notice with one button: a CommonDialog made by the same builder. */
class MessageDialog {
    class Builder : CommonDialog.Builder()
}
