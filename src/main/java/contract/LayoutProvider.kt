/*
 * Three callbacks from the call screen's presenter; the gift-list callback hands over a map of
 * strings together with a success flag.
 */
package contract

/** The call screen as its presenter reports to it: the wallet, a gift sent, the gifts and wallet for the gift dialog. */
interface LayoutProvider {
    fun onWalletLoaded(response: String)

    fun onGiftSendResult(response: String)

    fun onGiftListLoaded(success: Boolean, map: Map<String, String>)
}
