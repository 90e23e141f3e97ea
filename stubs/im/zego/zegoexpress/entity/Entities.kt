// Stand-in for the Zego Express RTC engine's entities (see ZegoExpressEngine.kt). Called members only.
package im.zego.zegoexpress.entity

import android.app.Application
import android.view.View
import im.zego.zegoexpress.constants.ZegoStreamResourceMode
import im.zego.zegoexpress.constants.ZegoViewMode

/** Where a stream or the preview is rendered. */
class ZegoCanvas(val view: View?) {
    var viewMode: ZegoViewMode = ZegoViewMode.ASPECT_FIT
    var backgroundColor: Int = 0
}

class ZegoPlayerConfig {
    var resourceMode: ZegoStreamResourceMode = ZegoStreamResourceMode.DEFAULT
}

class ZegoUser(val userID: String, val userName: String = userID)

class ZegoStream(val user: ZegoUser, val streamID: String)

class ZegoRoomConfig {
    var isUserStatusNotify = false
    var token: String? = null
}

class ZegoEngineProfile {
    var application: Application? = null
}
