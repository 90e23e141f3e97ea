/*
 * Plain mutable message fields; isMine reads role, and content() turns a null text into an empty
 * string for display.
 */
package model

/** A message of a chat with an AI character: the user's own (role 1) or the character's reply (role 2). */
class ChatMessage {
    var id: Long = 0
    var characterId: Long = 0
    /**
     * 1 is the user and 2 the character; isMine treats any role other than 1 as the character's.
     */
    var role: Int = 0
    /** 1 text; any other kind shows as a plain "[Message]". */
    var type: Int = 1
    var content: String? = null
    var createdTime: Long = 0

    /** Whether the user sent it (else the character did). */
    val isMine: Boolean get() = role == 1

    fun timestamp(): Long = createdTime

    fun messageType(): Int = type

    fun content(): String = content.orEmpty()
}
