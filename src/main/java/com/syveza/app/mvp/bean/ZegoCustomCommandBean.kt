package com.syveza.app.mvp.bean

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum

/** A text sent in a call as an RTC custom command: its content, its translation if any, and whether it came in or went out. */
class ZegoCustomCommandBean(val content: String, var translation: Any?, val direction: MsgDirectionEnum)
