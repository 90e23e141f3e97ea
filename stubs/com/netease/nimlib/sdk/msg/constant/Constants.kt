// Stand-in for the NetEase IM SDK's message constants (see NIMClient.kt): the values the app uses.
package com.netease.nimlib.sdk.msg.constant

enum class MsgTypeEnum { text, image, audio, custom, tip }

enum class MsgStatusEnum { sending, success, fail, unread, read }

enum class MsgDirectionEnum { Out, In }

enum class SessionTypeEnum { P2P }

enum class DeleteTypeEnum { LOCAL_AND_REMOTE }
