package com.syveza.app.mvp.bean

/** A page of the VIP banner: its picture and two lines of text. */
class VipBannerBean(val icon1: Int, val tip1: String, val tip2: String)
