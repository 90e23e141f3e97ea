/*
 * The order comes through DataResponse, typed as DataBeanX, and the payInfo string is read
 * according to type.
 */
package com.syveza.app.mvp.bean

import app.cylatix.syveza.entity.base.DataResponse

/**
 * An order made for a pay channel other than Google Play: its payment id, channel, and how to pay it: type "h5"
 * (a page at payInfo), "deeplink" (an app at the URI payInfo) or "app".
 */
class PayBean : DataResponse<PayBean.DataBeanX>() {

    class DataBeanX {
        var paymentId: Long = 0
        var channelName: String? = null
        var subChannelName: String? = null
        var type: String? = null
        var data: PayInfo? = null
    }

    class PayInfo {
        var payInfo: String? = null
    }

    /**
     * Both names are lowercased before comparing, so Google with WEB matches; a null name never
     * matches, because the safe call yields null.
     */
    companion object {
        /** Whether the channel is Google's web checkout, which opens in Chrome after the user agrees. */
        @JvmStatic
        fun matchGoogleWebPay(channelName: String?, subChannelName: String?): Boolean =
            "google" == channelName?.lowercase() && "web" == subChannelName?.lowercase()
    }
}
