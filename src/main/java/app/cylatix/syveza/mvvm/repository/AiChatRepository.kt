/*
 * Builds the HTTP requests of the AI chat from a single shared instance. characterId is set once a
 * chat opens and is sent as the id by messages, read, send and clear. detail takes its id
 * explicitly, so any character's detail can be loaded.
 */
package app.cylatix.syveza.mvvm.repository

import api.AppUrls
import network.HttpClient

/** The server calls of the AI chat, for the character whose chat is open (-1: none). */
class AiChatRepository private constructor() {
    /**
     * Starts at -1, and only setCharacterId can change it from outside the class.
     */
    var characterId: Long = -1
        private set

    fun setCharacterId(id: Long) {
        characterId = id
    }

    fun detail(id: Long): HttpClient = HttpClient.instance().url(AppUrls.AI_DETAIL_URL).param("id", id)

    /** A page of the history, page 0 the newest, each page oldest first. */
    fun messages(page: Int): HttpClient =
        HttpClient.instance().url(AppUrls.AI_MESSAGES_URL).param("id", characterId).param("page", page)

    /** Marks the character's messages read up to now. */
    fun read(): HttpClient = HttpClient.instance().url(AppUrls.AI_READ_URL).param("id", characterId)

    fun send(content: String): HttpClient =
        HttpClient.instance().url(AppUrls.AI_SEND_URL).param("id", characterId).param("content", content)

    fun clear(): HttpClient = HttpClient.instance().url(AppUrls.AI_CLEAR_URL).param("id", characterId)

    companion object {
        @JvmStatic
        val instance = AiChatRepository()
    }
}
