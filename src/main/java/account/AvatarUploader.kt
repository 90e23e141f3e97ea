/*
 * Reads a picture file whole into memory, Base64-encodes it without line breaks and sends it as
 * the image parameter to the avatar URL. On success, the response's data object is parsed into a
 * user and stored in the session. The private constructor leaves the companion's instance as the
 * only one.
 */
package account

import android.util.Base64
import api.AppUrls
import com.syveza.app.mvp.bean.UserBean
import network.HttpClient
import org.json.JSONObject
import session.SessionManager
import utils.JsonUtils
import java.io.File

/** Uploads a picture as the logged-in user's avatar and keeps the new avatar on the stored user. */
class AvatarUploader private constructor() {

    /** The crop the picture selector wrote. */
    fun uploadCroppedAvatar(path: String?) {
        if (path != null) uploadAvatar(path)
    }

    fun uploadAvatar(path: String) {
        val file = File(path)
        // A missing path or a directory sends nothing.
        if (!file.isFile) return
        HttpClient.instance()
            .url(AppUrls.AVATAR_UPLOAD_URL)
            .param("image", Base64.encodeToString(file.readBytes(), Base64.NO_WRAP))
            .success { body ->
                val user = JsonUtils.fromJson(JSONObject(body).optJSONObject("data")?.toString(), UserBean::class.java)
                // A response with no data object leaves the stored user as it was.
                if (user != null) SessionManager.saveUser(user)
            }
            .build()
            .execute()
    }

    companion object {
        private val instance = AvatarUploader()

        @JvmStatic
        fun getInstance(): AvatarUploader = instance
    }
}
