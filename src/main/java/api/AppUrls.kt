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

    const val RECHARGE_LIST_URL = "api/recharge/list"
    const val VIP_LIST_URL = "api/vip/list"
    const val GOOGLE_PAY_VERIFY_URL = "api/pay/google/verify"
    const val MY_USER_INFO_URL = "api/user/my/info"
    const val MY_WALLET_URL = "api/user/wallet"
    const val USER_CONFIG_URL = "api/user/config"
    const val SYSTEM_MESSAGE_URL = "api/message/system"
    const val SYSTEM_MESSAGE_LIST_URL = "api/message/system/list"
    const val ACTIVE_USERS_URL = "api/message/active"
    const val CALL_RECORDS_URL = "api/call/records"
    const val USER_INFO_UPDATE_URL = "api/user/info/update"
    const val REVIEW_STATUS_URL = "api/user/review/status"
    const val FEMALE_INFO_URL = "api/user/female/info"
    const val ALBUM_URL = "api/user/album"
    const val ALBUM_SAVE_URL = "api/user/album/save"
    const val ALBUM_DELETE_URL = "api/user/album/delete"
    const val AVATAR_SAVE_URL = "api/user/avatar/save"
    const val UPLOAD_TOKEN_URL = "api/upload/token"
    const val UPLOAD_FILE_URL = "api/upload/file"
    const val PHONE_REGISTER_URL = "api/phone/register"
    const val PHONE_LOGIN_URL = "api/phone/login"
    const val PHONE_PASSWORD_URL = "api/phone/password"
    const val AVATAR_UPLOAD_URL = "api/user/avatar"
    const val OTHER_USER_INFO_URL = "api/user/other/info"
    const val USER_ALBUM_URL = "api/user/album"
    const val WALLET_INFO_URL = "api/wallet/info"
    const val IM_PRICE_URL = "api/im/price"
    const val GIFT_LIST_URL = "api/gift/list"
    const val GIFT_SEND_URL = "api/gift/send"
    const val TRANSLATE_URL = "api/translate"
    const val HOME_AREA_LIST_URL = "api/home/areas"
    const val HOME_RECOMMEND_URL = "api/home/recommend"
    const val HOME_FOLLOW_URL = "api/home/follows"
    const val GAME_ENTRY_URL = "api/home/game"
    const val CUSTOMER_SERVICE_URL = "api/home/customerService"
    const val MATCH_CONFIG_URL = "api/match/config"
    const val MATCH_START_URL = "api/match/start"
    const val MATCH_POLL_URL = "api/match/poll"
    const val MATCH_STOP_URL = "api/match/stop"
    const val DYNAMIC_LIST_URL = "api/dynamic/list"
}
