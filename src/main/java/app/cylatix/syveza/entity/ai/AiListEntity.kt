package app.cylatix.syveza.entity.ai

import model.ChatMessage

/** The AI characters of the Message tab, the last message of the user's AI chats and their unread count. */
data class AiListEntity(
    val list: List<AiDetailEntity>? = null,
    val lastMessage: ChatMessage? = null,
    val unreadCount: Int = 0
)
