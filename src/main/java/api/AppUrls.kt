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

    const val PHONE_REGISTER_URL = "api/phone/register"
    const val PHONE_LOGIN_URL = "api/phone/login"
    const val PHONE_PASSWORD_URL = "api/phone/password"
    const val AVATAR_UPLOAD_URL = "api/user/avatar"
}
