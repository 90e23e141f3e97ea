/*
 * Callbacks from IMPresenter to the chat screen: the other user's profile, wallet, gift list, gift
 * sending, custom and translate results, and pages of message history.
 */
package contract

import com.netease.nimlib.sdk.msg.model.IMMessage

/** The chat screen, as IMPresenter reports to it. Responses are the server's whole JSON replies. */
interface IMView {
    /** The other user's profile; type is non-blank when the reply carries the album too. */
    fun setOtherUser(response: String, type: String?, isShowGreet: Boolean)

    fun onWalletLoaded(response: String)

    fun onGiftListLoaded(response: String)

    /**
     * giftId tells which gift the reply is for.
     */
    fun onGiftSent(response: String, giftId: Int)

    fun onCustomResult(success: Boolean, response: String, isTranslate: Boolean)

    fun onTranslateResult(success: Boolean, response: String, position: Int)

    /** A page of the history, oldest first. */
    fun setMessages(messages: List<IMMessage>)
}
