// Stand-in for the Zego Express RTC engine's result callbacks (see ZegoExpressEngine.kt): 0 is success.
package im.zego.zegoexpress.callback

fun interface IZegoIMSendCustomCommandCallback {
    fun onIMSendCustomCommandResult(errorCode: Int)
}

fun interface IZegoMediaPlayerLoadResourceCallback {
    fun onLoadResourceCallback(errorCode: Int)
}
