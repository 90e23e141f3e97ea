// Part of the server stand-in (see SweetServer.kt): device login.
package server

import com.google.gson.JsonParser
import server.SweetServer.Failure
import server.SweetServer.User
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AccountRoutes {
    /** The key the app encrypts the device-login body with (tools.CryptoUtil). */
    private val key = SecretKeySpec("sweet-device-key".toByteArray(), "AES")

    fun install() {
        SweetServer.route("api/login/device") { req ->
            val body = decrypt(req.param("data") ?: throw Failure(400, "no body"))
            val deviceId = body.get("registrationId")?.asString ?: throw Failure(400, "no device")
            val user = SweetServer.users.values.firstOrNull { it.deviceId == deviceId && !it.deleted }
                ?: SweetServer.newUser().also { it.deviceId = deviceId }
            loginReply(user)
        }
    }

    fun loginReply(user: User): Map<String, Any?> = mapOf(
        "user" to user.toMap(),
        "info" to mapOf("token" to SweetServer.issueToken(user), "imLoginToken" to user.imToken)
    )

    private fun decrypt(data: String) = try {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key)
        JsonParser.parseString(String(cipher.doFinal(Base64.getDecoder().decode(data)))).asJsonObject
    } catch (e: Exception) {
        throw Failure(400, "bad body")
    }
}
