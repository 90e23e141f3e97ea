// Stand-in for the Zego Express RTC engine's constants (see ZegoExpressEngine.kt). Called members only.
package im.zego.zegoexpress.constants

enum class ZegoRoomState { DISCONNECTED, CONNECTING, CONNECTED }

enum class ZegoUpdateType { ADD, DELETE }

enum class ZegoRemoteDeviceState { OPEN, DISABLE }

enum class ZegoViewMode { ASPECT_FIT, ASPECT_FILL, SCALE_TO_FILL }

enum class ZegoStreamResourceMode { DEFAULT, ONLY_CDN, ONLY_L3, ONLY_RTC }

enum class ZegoTrafficControlFocusOnMode { ZEGO_TRAFFIC_CONTROL_FOUNS_ON_LOCAL_ONLY, ZEGO_TRAFFIC_CONTROL_FOUNS_ON_REMOTE }
