/*
 * Drives a three-step feedback flow: requestUploadToken gets one upload slot per file, the screen
 * calls uploadFile for each slot, then onUploadComplete and commitFeedback with the server's file
 * ids. Each step's reply is published through a read-only LiveData getter over a private mutable
 * one. The loading shown by requestUploadToken stays up across all uploads; only failed or
 * onUploadComplete hides it, and failed also toasts the server's or the file error's message.
 */
package app.cylatix.syveza.mvvm.vm

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.AppUrls
import app.cylatix.syveza.entity.base.DataResponse
import com.blankj.utilcode.util.ToastUtils
import com.example.common.base.mvvm.BaseVM
import com.syveza.app.mvp.bean.UploadImageBean
import http.RequestParamsFactory
import network.HttpClient
import java.io.File

/** The feedback screen's calls: upload slots for the picked files, each upload, and the commit. */
class RechargeFeedbackVM : BaseVM() {
    private val uploadToken = MutableLiveData<UploadImageBean.DataBean>()
    private val upload = MutableLiveData<DataResponse<Any?>>()
    private val feedback = MutableLiveData<DataResponse<Any?>>()

    fun uploadTokenData(): LiveData<UploadImageBean.DataBean> = uploadToken

    fun uploadResult(): LiveData<DataResponse<Any?>> = upload

    fun feedbackResult(): LiveData<DataResponse<Any?>> = feedback

    /** Asks slots for the files described in query ("scene=feedback&files=..."); shows the loading until the uploads end. */
    fun requestUploadToken(query: String) {
        showLoading()
        HttpClient.instance().url(AppUrls.UPLOAD_TOKEN_URL)
            .apply { RequestParamsFactory.getInstance().create(query).forEach { (k, v) -> param(k, v) } }
            .reply<DataResponse<UploadImageBean.DataBean>> { reply ->
                if (reply.isSuccess && reply.data != null) {
                    uploadToken.value = reply.data
                } else {
                    failed(reply.msg)
                }
            }
    }

    /** Uploads the file at path into the slot the token was given for. */
    fun uploadFile(token: String?, path: String) {
        // Finds the slot whose token matches among the slots last received; its key goes with the
        // upload. When none matches, slot is null and so is the key passed to param.
        val slot = uploadToken.value?.list?.firstOrNull { it.token == token }
        // A read error ends here: failed hides the loading and toasts the message, and no upload
        // is sent for this file.
        val bytes = try {
            File(path).readBytes()
        } catch (e: Exception) {
            failed(e.message)
            return
        }
        // The file's bytes travel as one Base64 string without line breaks in the data parameter.
        HttpClient.instance().url(AppUrls.UPLOAD_FILE_URL).param("key", slot?.key).param("token", token)
            .param("data", Base64.encodeToString(bytes, Base64.NO_WRAP))
            .reply<DataResponse<Any?>> { reply ->
                if (!reply.isSuccess) failed(reply.msg)
                // Published on success and failure alike; for a failure, failed has already run.
                upload.value = reply
            }
    }

    fun onUploadComplete() = hideLoading()

    /** Sends the text with the ids of its uploaded files ("12,15"). */
    fun commitFeedback(imgIds: String, content: String) {
        HttpClient.instance().url(AppUrls.FEEDBACK_COMMIT_URL).param("imgIds", imgIds).param("content", content)
            .reply<DataResponse<Any?>> { feedback.value = it }
    }

    private fun failed(msg: String?) {
        hideLoading()
        ToastUtils.showShort(msg)
    }
}
