// Part of the server stand-in (see SweetServer.kt): device login.
package server

import com.google.gson.JsonParser
import server.SweetServer.Failure
import server.SweetServer.User
import server.SweetServer.requireUser
import java.security.MessageDigest
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeParseException
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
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
        SweetServer.route("api/login/thirdParty") { req ->
            val googleId = googleSubject(req.param("idToken")) ?: throw Failure(401, "invalid sign-in token")
            val user = SweetServer.users.values.firstOrNull { it.googleId == googleId && !it.deleted }
                ?: SweetServer.newUser().also { it.googleId = googleId }
            loginReply(user) + ("thirdPartyUserProfile" to mapOf("avatar" to req.param("avatar"), "name" to req.param("nickname")))
        }
        SweetServer.route("api/phone/check") { req ->
            val user = phoneOwner(req)
            mapOf("exists" to (user != null), "hasSetPassword" to (user?.password != null))
        }
        SweetServer.route("api/phone/bind") { req ->
            val user = req.requireUser()
            bindPhone(user, req)
            req.param("password")?.let { user.password = hash(checkPassword(it)) }
            user.toMap()
        }
        SweetServer.route("api/phone/register") { req ->
            val (regionCode, phone) = phoneOf(req)
            if (phoneOwner(req) != null) throw Failure(409, "This phone number is already registered.")
            val password = hash(checkPassword(req.param("password")))
            val user = SweetServer.newUser().also {
                it.regionCode = regionCode
                it.phone = phone
                it.password = password
            }
            loginReply(user)
        }
        SweetServer.route("api/phone/login") { req ->
            val user = phoneOwner(req)
            if (user?.password == null || user.password != hash(req.param("password") ?: "")) {
                throw Failure(401, "Wrong phone number or password.")
            }
            loginReply(user)
        }
        SweetServer.route("api/phone/password") { req ->
            val user = req.requireUser()
            bindPhone(user, req)
            user.password = hash(checkPassword(req.param("password")))
            user.toMap()
        }
        SweetServer.route("api/user/profile/update") { req ->
            val user = req.requireUser()
            val nickname = req.param("nickname")?.trim()
            if (nickname.isNullOrEmpty() || nickname.length > 30) throw Failure(400, "invalid nickname")
            val birthDate = req.param("birthDate")?.let {
                try {
                    LocalDate.parse(it)
                } catch (e: DateTimeParseException) {
                    null
                }
            } ?: throw Failure(400, "invalid birth date")
            if (Period.between(birthDate, LocalDate.now()).years < 18) throw Failure(403, "under 18")
            val gender = req.param("gender")
            if (gender != null && gender != "M" && gender != "F") throw Failure(400, "invalid gender")
            user.nickname = nickname
            user.birthDate = birthDate.toString()
            if (gender != null) user.gender = gender
            user.toMap()
        }
        SweetServer.route("api/user/avatar") { req ->
            val user = req.requireUser()
            val image = try {
                Base64.getDecoder().decode(req.param("image") ?: "")
            } catch (e: IllegalArgumentException) {
                ByteArray(0)
            }
            if (image.isEmpty()) throw Failure(400, "no image")
            avatars[user.id] = image
            user.avatar = "avatar/${user.id}/${image.contentHashCode().toUInt()}.jpg"
            user.toMap()
        }
    }

    /** Avatar pictures by user id. */
    val avatars = ConcurrentHashMap<Long, ByteArray>()

    private fun phoneOf(req: SweetServer.Request): Pair<String, String> {
        val regionCode = req.param("regionCode")?.trim()?.removePrefix("+")
        val phone = req.param("phone")?.filter { it.isDigit() }
        if (regionCode.isNullOrEmpty() || phone.isNullOrEmpty()) throw Failure(400, "no phone number")
        return regionCode to phone
    }

    /** The live account this phone number belongs to, if any. */
    private fun phoneOwner(req: SweetServer.Request): User? {
        val (regionCode, phone) = phoneOf(req)
        return SweetServer.users.values.firstOrNull { !it.deleted && it.regionCode == regionCode && it.phone == phone }
    }

    private fun bindPhone(user: User, req: SweetServer.Request) {
        val (regionCode, phone) = phoneOf(req)
        val owner = phoneOwner(req)
        if (owner != null && owner !== user) throw Failure(409, "This phone number belongs to another account.")
        user.regionCode = regionCode
        user.phone = phone
    }

    private fun checkPassword(password: String?): String {
        if (password == null || password.length < 6) throw Failure(400, "The password needs at least 6 characters.")
        return password
    }

    private fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The Google account id ("sub") in the payload of a sign-in token. */
    private fun googleSubject(idToken: String?): String? = try {
        val payload = String(Base64.getUrlDecoder().decode(idToken!!.split('.')[1]))
        JsonParser.parseString(payload).asJsonObject.get("sub")?.asString
    } catch (e: Exception) {
        null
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
