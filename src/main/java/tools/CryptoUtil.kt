/*
 * One AES key is built from a fixed string. Each call encrypts the text's UTF-8 bytes and returns
 * single-line Base64, or null if the cipher fails.
 */
package tools

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the device-login body for the server: AES with the key the server shares, in Base64.
 */
object CryptoUtil {
    private val key = SecretKeySpec("sweet-device-key".toByteArray(), "AES")

    @JvmStatic
    fun encrypt(text: String): String? = try {
        // A new Cipher is made per call, since a Cipher holds state between init and doFinal.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    } catch (e: Exception) {
        null
    }
}
