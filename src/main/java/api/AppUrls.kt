package api

/**
 * The server's base URL (the setting server_url, read at start) and the paths of its endpoints.
 */
object AppUrls {
    @JvmStatic
    var baseUrl: String = ""

    const val LOGIN_DEVICE_URL = "api/login/device"
    const val LOGIN_THIRD_PARTY_URL = "api/login/thirdParty"
    const val PHONE_CHECK_URL = "api/phone/check"
    const val PHONE_BIND_URL = "api/phone/bind"
    const val PROFILE_UPDATE_URL = "api/user/profile/update"

    const val termsUrl = "https://www.example.com/terms"
    const val privacyUrl = "https://www.example.com/privacy"

    const val HOME_AREA_LIST_URL = "api/home/areas"
    const val HOME_RECOMMEND_URL = "api/home/recommend"
    const val HOME_FOLLOW_URL = "api/home/follows"
    const val GAME_ENTRY_URL = "api/home/game"
    const val CUSTOMER_SERVICE_URL = "api/home/customerService"
    const val SYSTEM_MESSAGE_URL = "api/message/system"
    const val MATCH_CONFIG_URL = "api/match/config"
    const val MATCH_START_URL = "api/match/start"
    const val MATCH_POLL_URL = "api/match/poll"
    const val MATCH_STOP_URL = "api/match/stop"
    const val DYNAMIC_LIST_URL = "api/dynamic/list"
}
