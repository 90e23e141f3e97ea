// Stand-in for the NetEase IM cloud (see NIMClient.kt), in memory: each account's copy of its
// conversations, as the SDK's local store and the cloud's roaming keep them together. A message the
// logged-in account sends is checked by the app's server (its third-party callback,
// server.ChatRoutes.imCallback), kept for the sender and, when the server lets it through, delivered to
// the receiver; recent contacts and unread counts follow from the stores. Files of attachments are kept
// in a cloud folder and downloaded into the device's cache. Observers belong to the account logged in
// on this device.
package com.netease.nimlib.sdk

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.auth.AuthServiceImpl
import com.netease.nimlib.sdk.misc.DirCacheFileType
import com.netease.nimlib.sdk.misc.MiscService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.session.IMMessageImpl
import com.netease.nimlib.session.RecentContactImpl
import server.ChatRoutes
import java.io.File

object NimCloud {
    /** Codes the SDK answers with: not logged in, bad parameter. */
    private const val NOT_LOGGED_IN = 1000
    private const val BAD_PARAMETER = 414

    /** account -> session (the other account) -> its messages, oldest first. */
    private val stores = HashMap<String, LinkedHashMap<String, MutableList<IMMessageImpl>>>()
    private val unread = HashMap<String, HashMap<String, Int>>()
    private val removedContacts = HashMap<String, MutableSet<String>>()
    private val stickTop = HashMap<String, LinkedHashMap<String, StickTopSessionInfo>>()
    private var chattingAccount: String? = null

    private val receiveObservers = mutableListOf<Observer<List<IMMessage>>>()
    private val statusObservers = mutableListOf<Observer<IMMessage>>()
    private val receiptObservers = mutableListOf<Observer<List<MessageReceipt>>>()
    private val contactObservers = mutableListOf<Observer<List<RecentContact>>>()
    private val contactDeletedObservers = mutableListOf<Observer<RecentContact>>()
    private val notificationObservers = mutableListOf<Observer<CustomNotification>>()

    private fun me(): String? = AuthServiceImpl.account

    fun reset() {
        stores.clear()
        unread.clear()
        removedContacts.clear()
        stickTop.clear()
        chattingAccount = null
    }

    /** Whether the account is logged in on a device. */
    fun isOnline(account: String): Boolean = me() == account

    /** The account's messages with the other account, oldest first. */
    fun history(account: String, sessionId: String): List<IMMessage> = stores[account]?.get(sessionId)?.toList().orEmpty()

    /** The account's conversation with the other account, if it has one. */
    fun recentContact(account: String, sessionId: String): RecentContact? {
        val messages = stores[account]?.get(sessionId)
        if (messages.isNullOrEmpty() || removedContacts[account]?.contains(sessionId) == true) return null
        // Every conversation is reported as P2P here, whereas the SDK also keeps team sessions.
        return RecentContactImpl(sessionId, SessionTypeEnum.P2P, unread[account]?.get(sessionId) ?: 0, messages.last(), messages.last().time)
    }

    private fun session(account: String, sessionId: String) =
        stores.getOrPut(account) { LinkedHashMap() }.getOrPut(sessionId) { mutableListOf() }

    private fun find(account: String?, message: IMMessage): IMMessageImpl? =
        stores[account]?.get(message.sessionId)?.firstOrNull { it.uuid == message.uuid }

    /**
     * Sends the message as `from`: its attachment is stored, then the server's answer goes into its callback
     * extension; it is kept for the sender, and delivered to the receiver only when the server answered 200.
     */
    private fun send(from: String, message: IMMessageImpl) {
        val to = message.sessionId
        val attachment = message.attachment
        if (attachment is FileAttachment && attachment.url == null && attachment.path != null) {
            val stored = File(dir("cloud"), message.uuid + "-" + File(attachment.path!!).name)
            File(attachment.path!!).copyTo(stored, overwrite = true)
            attachment.url = stored.toURI().toString()
        }
        val verdict = ChatRoutes.imCallback(from, to)
        message.callbackExtension = verdict
        message.fromAccount = from
        message.direct = MsgDirectionEnum.Out
        val delivered = JsonParser.parseString(verdict).asJsonObject.get("code").asInt == 200
        message.status = if (delivered) MsgStatusEnum.success else MsgStatusEnum.fail
        val own = session(from, to)
        if (own.none { it.uuid == message.uuid }) own.add(message)
        removedContacts[from]?.remove(to)
        if (from == me()) {
            statusObservers.toList().forEach { it.onEvent(message) }
            notifyContact(from, to)
        }
        if (delivered) deliver(from, to, message)
    }

    private fun deliver(from: String, to: String, message: IMMessageImpl) {
        val attachment = message.attachment
        val copy = IMMessageImpl(
            message.uuid, from, message.sessionType, message.msgType, message.content,
            if (attachment is FileAttachment) attachment.remoteCopy() else attachment, message.time
        )
        copy.fromAccount = from
        copy.direct = MsgDirectionEnum.In
        copy.status = MsgStatusEnum.unread
        copy.remoteExtension = message.remoteExtension
        copy.callbackExtension = message.callbackExtension
        session(to, from).add(copy)
        removedContacts[to]?.remove(from)
        val reading = to == me() && (chattingAccount == from || chattingAccount == MsgService.MSG_CHATTING_ACCOUNT_ALL)
        if (!reading) {
            val counts = unread.getOrPut(to) { HashMap() }
            counts[from] = (counts[from] ?: 0) + 1
        }
        if (to == me()) {
            receiveObservers.toList().forEach { it.onEvent(listOf(copy)) }
            notifyContact(to, from)
        }
    }

    /**
     * Sends a custom notification from the app's server to the account; it reaches the observers on the
     * main thread when the account is logged in on this device (none is kept for later).
     */
    fun sendCustomNotification(toAccount: String, content: String) {
        val notification = CustomNotification(null, toAccount, content, System.currentTimeMillis())
        Handler(Looper.getMainLooper()).post {
            if (toAccount == me()) notificationObservers.toList().forEach { it.onEvent(notification) }
        }
    }

    private fun notifyContact(account: String, sessionId: String) {
        val contact = recentContact(account, sessionId) ?: return
        contactObservers.toList().forEach { it.onEvent(listOf(contact)) }
    }

    private fun dir(name: String) = File(Utils.getApp().cacheDir, "nim/$name").apply { mkdirs() }

    private fun cacheDir(type: DirCacheFileType) = dir("${me()}/${type.name.lowercase()}")

    private fun <T> future(block: () -> T): InvocationFuture<T> = InvocationFuture { runCatching(block) }

    private fun fail(code: Int): Nothing = throw InvocationFuture.Failed(code)

    private fun account(): String = me() ?: fail(NOT_LOGGED_IN)

    /** The message service of the logged-in account. */
    object Messages : MsgService {
        override fun sendMessage(message: IMMessage, resend: Boolean): InvocationFuture<Void?> = future {
            send(account(), message as IMMessageImpl)
            null
        }

        override fun sendMessageReceipt(sessionId: String, message: IMMessage): InvocationFuture<Void?> = future {
            val reader = account()
            session(sessionId, reader)
                .filter { it.direct == MsgDirectionEnum.Out && it.status == MsgStatusEnum.success && it.time <= message.time }
                .forEach { it.status = MsgStatusEnum.read }
            if (sessionId == me()) receiptObservers.toList().forEach { it.onEvent(listOf(MessageReceipt(reader, message.time))) }
            null
        }

        override fun updateIMMessageStatus(message: IMMessage) {
            find(me(), message)?.status = message.status
        }

        override fun updateIMMessage(message: IMMessage) {
            find(me(), message)?.localExtension = message.localExtension
        }

        // The thumb flag is ignored: the full file is always copied, into the audio or image
        // folder, where the SDK fetches only the thumbnail when thumb is true.
        override fun downloadAttachment(message: IMMessage, thumb: Boolean): InvocationFuture<Void?> = future {
            val attachment = message.attachment as? FileAttachment ?: fail(BAD_PARAMETER)
            val source = File(java.net.URI(attachment.url ?: fail(BAD_PARAMETER)))
            val type = if (attachment is AudioAttachment) DirCacheFileType.AUDIO else DirCacheFileType.IMAGE
            val target = File(cacheDir(type), source.name)
            source.copyTo(target, overwrite = true)
            attachment.path = target.path
            (find(me(), message)?.attachment as? FileAttachment)?.path = target.path
            statusObservers.toList().forEach { it.onEvent(message) }
            null
        }

        override fun queryMessageListEx(
            anchor: IMMessage, direction: QueryDirectionEnum, limit: Int, asc: Boolean
        ): InvocationFuture<List<IMMessage>> = future {
            val messages = stores[me()]?.get(anchor.sessionId).orEmpty()
            val at = messages.indexOfFirst { it.uuid == anchor.uuid }
            val page: List<IMMessage> = if (direction == QueryDirectionEnum.QUERY_OLD) {
                val older = when {
                    at >= 0 -> messages.subList(0, at)
                    anchor.time == 0L -> messages
                    else -> messages.filter { it.time < anchor.time }
                }
                older.takeLast(limit)
            } else {
                val newer = if (at >= 0) messages.subList(at + 1, messages.size) else messages.filter { it.time > anchor.time }
                newer.take(limit)
            }
            if (asc) page.toList() else page.reversed()
        }

        override fun queryRecentContacts(
            anchor: RecentContact?, direction: QueryDirectionEnum, limit: Int
        ): InvocationFuture<List<RecentContact>> = future {
            val account = account()
            val all = stores[account].orEmpty().keys.mapNotNull { recentContact(account, it) }.sortedByDescending { it.time }
            val page = when {
                anchor == null -> all
                direction == QueryDirectionEnum.QUERY_OLD -> all.filter { it.time < anchor.time }
                else -> all.filter { it.time > anchor.time }
            }
            page.take(limit)
        }

        override fun queryRecentContact(contactId: String?, sessionType: SessionTypeEnum?): RecentContact? =
            me()?.let { account -> contactId?.let { recentContact(account, it) } }

        // Tag and saveToDB are ignored and nothing is stored, so the contact never shows in later
        // queries; the SDK saves it to its local database when saveToDB is true.
        override fun createEmptyRecentContact(
            contactId: String?, sessionType: SessionTypeEnum, tag: Long, time: Long, saveToDB: Boolean
        ): RecentContact = RecentContactImpl(contactId, sessionType, 0, null, time)

        // The delete type and sendAck are ignored: the contact is only hidden for this account and
        // its messages stay, where the SDK honours the chosen local or remote deletion.
        override fun deleteRecentContact(contactId: String?, sessionType: SessionTypeEnum?, deleteType: DeleteTypeEnum?, sendAck: Boolean) {
            val account = me() ?: return
            val contact = recentContact(account, contactId ?: return) ?: return
            removedContacts.getOrPut(account) { mutableSetOf() }.add(contactId)
            unread[account]?.remove(contactId)
            contactDeletedObservers.toList().forEach { it.onEvent(contact) }
        }

        override fun clearChattingHistory(account: String?, sessionType: SessionTypeEnum?) {
            stores[me()]?.remove(account)
            unread[me()]?.remove(account)
        }

        override fun clearAllUnreadCount() {
            val account = me() ?: return
            val sessions = unread.remove(account)?.keys.orEmpty()
            sessions.forEach { notifyContact(account, it) }
        }

        override fun setChattingAccount(account: String?, sessionType: SessionTypeEnum?) {
            chattingAccount = account
            val me = me() ?: return
            if (account != null && unread[me]?.remove(account) != null) notifyContact(me, account)
        }

        override fun isStickTopSession(sessionId: String?, sessionType: SessionTypeEnum?): Boolean =
            stickTop[me()]?.containsKey(sessionId) == true

        override fun queryStickTopSessionBlock(): List<StickTopSessionInfo> = stickTop[me()]?.values?.toList().orEmpty()

        override fun addStickTopSession(
            sessionId: String?, sessionType: SessionTypeEnum?, ext: String?
        ): InvocationFuture<StickTopSessionInfo> = future {
            val info = StickTopSessionInfo(
                sessionId ?: fail(BAD_PARAMETER), sessionType ?: SessionTypeEnum.P2P, ext, System.currentTimeMillis()
            )
            stickTop.getOrPut(account()) { LinkedHashMap() }[sessionId] = info
            info
        }

        override fun removeStickTopSession(sessionId: String?, sessionType: SessionTypeEnum?, ext: String?): InvocationFuture<Void?> =
            future {
                stickTop[account()]?.remove(sessionId ?: fail(BAD_PARAMETER))
                null
            }

        override fun queryMessageListByUuidBlock(uuids: List<String>): List<IMMessage> =
            stores[me()].orEmpty().values.flatten().filter { it.uuid in uuids }
    }

    /** The message events of the logged-in account. */
    object Observers : MsgServiceObserve {
        private fun <T> toggle(list: MutableList<T>, observer: T, register: Boolean) {
            if (register) {
                if (observer !in list) list.add(observer)
            } else {
                list.remove(observer)
            }
        }

        override fun observeReceiveMessage(observer: Observer<List<IMMessage>>, register: Boolean) =
            toggle(receiveObservers, observer, register)

        override fun observeMsgStatus(observer: Observer<IMMessage>, register: Boolean) = toggle(statusObservers, observer, register)

        /** No call of the app takes a message back, so no revoke ever arrives. */
        override fun observeRevokeMessage(observer: Observer<RevokeMsgNotification>, register: Boolean) {}

        override fun observeMessageReceipt(observer: Observer<List<MessageReceipt>>, register: Boolean) =
            toggle(receiptObservers, observer, register)

        override fun observeRecentContact(observer: Observer<List<RecentContact>>, register: Boolean) =
            toggle(contactObservers, observer, register)

        override fun observeRecentContactDeleted(observer: Observer<RecentContact>, register: Boolean) =
            toggle(contactDeletedObservers, observer, register)

        override fun observeCustomNotification(observer: Observer<CustomNotification>, register: Boolean) =
            toggle(notificationObservers, observer, register)
    }

    /** The SDK's file caches of the logged-in account. */
    object Misc : MiscService {
        private fun files(types: List<DirCacheFileType>, start: Long, end: Long) = types.flatMap { type ->
            cacheDir(type).walkTopDown().filter { it.isFile && (start == 0L && end == 0L || it.lastModified() in start..end) }.toList()
        }

        override fun clearDirCache(fileTypes: List<DirCacheFileType>, startTime: Long, endTime: Long): InvocationFuture<Void?> =
            future {
                account()
                files(fileTypes, startTime, endTime).forEach { it.delete() }
                null
            }

        override fun getSizeOfDirCache(fileTypes: List<DirCacheFileType>, startTime: Long, endTime: Long): InvocationFuture<Long> =
            future {
                account()
                files(fileTypes, startTime, endTime).sumOf { it.length() }
            }
    }
}
