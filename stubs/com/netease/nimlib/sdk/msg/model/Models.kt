// Stand-in for the NetEase IM SDK's small message models (see NIMClient.kt).
package com.netease.nimlib.sdk.msg.model

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

enum class QueryDirectionEnum { QUERY_OLD, QUERY_NEW }

/** The peer of the session has read the messages up to this time. */
class MessageReceipt(val sessionId: String, val time: Long)

/** A message its sender took back. */
class RevokeMsgNotification(val message: IMMessage?)

/** A session pinned to the top of the recent list. */
class StickTopSessionInfo(val sessionId: String, val sessionType: SessionTypeEnum, val ext: String?, val createTime: Long)

/** A notification outside the conversations, from the app's server to this account: its content is the server's. */
class CustomNotification(val fromAccount: String?, val sessionId: String, val content: String, val time: Long)
