/*
 * Runs the profile editor's server requests and reports each result to EditInfoView. An upload
 * takes two steps: a token request returns slots with a key and a token, then upload reads the
 * local file, Base64-encodes it and posts it with that key and token. An avatar upload is followed
 * at once by a save, while album uploads leave the save to the view through saveAlbumImage. Most
 * failures toast the server's message and call the view with false, null or -1.
 */
package com.syveza.app.mvp.presenter

import android.util.Base64
import api.AppUrls
import com.syveza.app.mvp.application.MyApplication
import contract.EditInfoView
import http.RequestParamsFactory
import network.HttpClient
import utils.ToastUtil
import java.io.File

/**
 * The profile editor's calls: profile, album, review state, upload slots and uploads (files go to
 * the app's server with the slot's key and token), album and avatar saves, profile update.
 */
class EditInfoPresenter(private val view: EditInfoView) {

    /**
     * Builds a request for url and adds each map entry as a parameter; callers attach the success
     * and error handlers, then build and execute it.
     */
    private fun call(url: String, params: Map<String, String> = emptyMap()) =
        HttpClient.instance().url(url).apply { params.forEach { (k, v) -> param(k, v) } }

    fun requestUserInfo() {
        call(AppUrls.MY_USER_INFO_URL).success { view.onUserInfo(it) }.build().execute()
    }

    fun requestAlbum() {
        call(AppUrls.ALBUM_URL).success { view.onAlbumResult(true, it) }
            .error { _, msg -> view.onAlbumResult(false, msg ?: "") }.build().execute()
    }

    fun requestReviewStatus() {
        // On failure the view gets null instead of the server's message.
        call(AppUrls.REVIEW_STATUS_URL).success { view.onReviewStatus(true, it) }
            .error { _, _ -> view.onReviewStatus(false, null) }.build().execute()
    }

    fun requestFemaleInfo() {
        call(AppUrls.FEMALE_INFO_URL).success { view.onFemaleInfo(true, it) }
            .error { _, msg -> view.onFemaleInfo(false, msg ?: "") }.build().execute()
    }

    fun deleteAlbumImage(id: Int) {
        // On failure only a toast appears, and the view is not called.
        call(AppUrls.ALBUM_DELETE_URL, mapOf("id" to id.toString())).success { view.onAlbumImageDeleted(it) }
            .error { _, msg -> toast(msg) }.build().execute()
    }

    /** Asks slots for the avatar file described in push ("scene=avatar&files=..."). */
    fun requestAvatarUploadToken(push: String, avatarPath: String, type: Int, raw: String) {
        // RequestParamsFactory parses push into parameters. avatarPath, type and raw are passed
        // back unchanged so the view can continue with uploadAvatar.
        call(AppUrls.UPLOAD_TOKEN_URL, RequestParamsFactory.getInstance().create(push))
            .success { view.onAvatarUploadToken(true, it, avatarPath, type, raw) }
            .error { _, msg -> toast(msg); view.onAvatarUploadToken(false, "", avatarPath, type, raw) }
            .build().execute()
    }

    /** Uploads the avatar file into its slot (skipped without a token: already stored), then saves it as the avatar. */
    fun uploadAvatar(path: String, fileId: Int, type: Int, key: String?, token: String?, raw: String) {
        // Deferred so that it runs either at once or only after a successful upload; the save
        // identifies the file by fileId, not by path.
        val save = {
            call(AppUrls.AVATAR_SAVE_URL, mapOf("fileId" to fileId.toString()))
                .success { view.onAvatarResult(true, fileId, type, raw) }
                .error { _, _ -> view.onAvatarResult(false, fileId, type, raw) }.build().execute()
        }
        // A null or empty token skips the upload and saves at once. A failed upload reports false
        // and never saves.
        if (token.isNullOrEmpty()) save() else upload(path, key, token, { save() }, { view.onAvatarResult(false, fileId, type, raw) })
    }

    /** Asks slots for the album files described in push ("scene=album&files=..."). */
    fun requestAlbumUploadToken(push: String) {
        call(AppUrls.UPLOAD_TOKEN_URL, RequestParamsFactory.getInstance().create(push))
            .success { view.onAlbumUploadToken(it) }.error { _, msg -> toast(msg) }.build().execute()
    }

    fun uploadAlbumImage(path: String?, id: Int, key: String?, token: String?) {
        // Success reports the given id and failure reports -1, so the view tells the outcomes
        // apart by id; the path is reported as an empty string when it is null.
        upload(path, key, token, { view.onAlbumImageUploaded(path ?: "", id) }, { view.onAlbumImageUploaded(path ?: "", -1) })
    }

    /** Adds an uploaded file to the album ("fileId=.."). */
    fun saveAlbumImage(params: String) {
        call(AppUrls.ALBUM_SAVE_URL, RequestParamsFactory.getInstance().create(params))
            .success { view.onAlbumImageSaved(it) }
            .error { _, msg -> toast(msg); view.onAlbumImageSaved(null) }.build().execute()
    }

    /** Sends the changed fields; the server's refusal is shown to the user. */
    fun updateUserInfo(params: Map<String, String>, isFinal: Boolean) {
        // isFinal is passed unchanged to onUpdateResult in both outcomes.
        call(AppUrls.USER_INFO_UPDATE_URL, params).success { view.onUpdateResult(true, isFinal) }
            .error { _, msg -> toast(msg); view.onUpdateResult(false, isFinal) }.build().execute()
    }

    private fun upload(path: String?, key: String?, token: String?, done: () -> Unit, failed: () -> Unit) {
        // Reads the whole file into memory; if reading throws, failed runs and no request is sent.
        val bytes = try {
            File(path ?: "").readBytes()
        } catch (e: Exception) {
            failed()
            return
        }
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the parameter. A
        // missing key or token is sent as an empty string.
        call(AppUrls.UPLOAD_FILE_URL, mapOf("key" to key.orEmpty(), "token" to token.orEmpty(),
            "data" to Base64.encodeToString(bytes, Base64.NO_WRAP)))
            .success { done() }.error { _, _ -> failed() }.build().execute()
    }

    /**
     * Uses the application context, so the callbacks need no reference to a screen.
     */
    private fun toast(msg: String?) = ToastUtil.show(MyApplication.getInstance(), msg)
}
