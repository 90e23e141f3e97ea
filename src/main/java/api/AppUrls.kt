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

    const val OTHER_USER_INFO_URL = "api/user/other/info"
    const val USER_ALBUM_URL = "api/user/album"
    const val WALLET_INFO_URL = "api/wallet/info"
    const val IM_PRICE_URL = "api/im/price"
    const val GIFT_LIST_URL = "api/gift/list"
    const val GIFT_SEND_URL = "api/gift/send"
    const val TRANSLATE_URL = "api/translate"
}
