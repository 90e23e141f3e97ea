/*
 * Turns AiChatRepository requests into LiveData for the chat screen: each load posts its reply
 * into one of four private MutableLiveData, which are exposed read-only. History, read, send and
 * clear use the repository's current character, so setCharacterId must be called first; loadDetail
 * takes its id directly.
 */
package app.cylatix.syveza.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.entity.ai.AiDetailEntity
import app.cylatix.syveza.entity.base.DataResponse
import app.cylatix.syveza.entity.base.ListResponse
import app.cylatix.syveza.mvvm.repository.AiChatRepository
import com.example.common.base.mvvm.BaseVM
import model.ChatMessage

/** A chat with an AI character and its detail page: the character, its history, sending and resetting. */
class AiChatVM : BaseVM() {
    private val repository = AiChatRepository.instance
    private val detail = MutableLiveData<AiDetailEntity>()
    private val messages = MutableLiveData<List<ChatMessage>?>()
    private val newMessage = MutableLiveData<ChatMessage?>()
    private val response = MutableLiveData<DataResponse<ChatMessage>>()

    fun detail(): LiveData<AiDetailEntity> = detail

    /** A page of older messages, null when it could not be loaded. */
    fun messages(): LiveData<List<ChatMessage>?> = messages

    /** The user's message once the server took it. */
    fun newMessage(): LiveData<ChatMessage?> = newMessage

    /** The reply of a refused send (402: not enough coins). */
    fun response(): LiveData<DataResponse<ChatMessage>> = response

    fun loadDetail(id: Long) {
        // A reply without data leaves the previous detail in place.
        repository.detail(id).reply<DataResponse<AiDetailEntity>> { reply -> reply.data?.let { detail.value = it } }
    }

    /** Tells the server the user has seen the latest messages. */
    fun loadLatestMessages() {
        repository.read().reply<DataResponse<Any>> {}
    }

    fun loadMessages(page: Int) {
        // A success with no list posts an empty list, so observers can tell an empty page from a
        // failure, which posts null.
        repository.messages(page).reply<DataResponse<ListResponse<ChatMessage>>> { reply ->
            messages.value = if (reply.isSuccess) reply.data?.list.orEmpty() else null
        }
    }

    fun sendMessage(text: String) {
        // A send posts to one of two LiveData: newMessage on success, or response on refusal, so
        // observers handle a refusal on its own.
        repository.send(text).reply<DataResponse<ChatMessage>> { reply ->
            if (reply.isSuccess) newMessage.value = reply.data else response.value = reply
        }
    }

    /** A reply arrived while the chat is open: it is read. */
    fun onMessageInserted(message: ChatMessage) = loadLatestMessages()

    fun clearHistory() {
        // The result is not checked, and nothing is posted.
        repository.clear().reply<DataResponse<Any>> {}
    }
}
