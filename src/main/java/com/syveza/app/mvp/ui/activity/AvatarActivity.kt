/*
 * Lets the user choose one gallery image, preview it and save it as their avatar. Tapping the
 * picker stores the chosen LocalMedia in picked and shows it. Confirm describes that file and asks
 * the presenter for an upload token. The token callback passes the first returned slot to
 * presenter.uploadAvatar, and onAvatarResult closes the screen with RESULT_OK on success. The
 * other EditInfoView callbacks are left empty, because this screen only uses the avatar calls.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import app.ui.binding.AvatarSelectBinding
import com.base.common.base.BaseActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.presenter.EditInfoPresenter
import contract.EditInfoView
import engine.SelectorImageEngine
import helper.UrlEncoder
import image.ImageLoader
import tools.Md5Utils
import utils.JsonUtils
import java.util.ArrayList

/**
 * Picks a new avatar: a picture from the gallery, uploaded and saved as the avatar on Confirm.
 * Ends with RESULT_OK once the avatar is saved (EditInfoActivity starts it for request 20001).
 */
class AvatarActivity : BaseActivity<EditInfoPresenter>(), EditInfoView {
    private lateinit var binding: AvatarSelectBinding
    /**
     * The last image picked. It stays null until the gallery returns a result, and while it is
     * null Confirm opens the gallery instead of uploading.
     */
    private var picked: LocalMedia? = null

    override fun createPresenter() = EditInfoPresenter(this)

    override fun createContentView(): View {
        binding = AvatarSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnTitleBack.setOnClickListener { finish() }
        binding.rrlSelectAvatar.setOnClickListener { pick() }
        binding.btnConfirm.setOnClickListener { upload() }
    }

    private fun pick() {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setSelectionMode(1)
            .setImageEngine(SelectorImageEngine.createEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // An empty result returns before picked is touched, so an earlier pick and its
                    // preview stay in place.
                    picked = result.firstOrNull() ?: return
                    ImageLoader.loadImage(this@AvatarActivity, binding.ivSelectAvatar, picked?.realPath)
                }

                override fun onCancel() {}
            })
    }

    private fun upload() {
        // Without a pick, Confirm only opens the gallery, so the user has to press Confirm again
        // after picking.
        val media = picked ?: return pick()
        // The md5, name, size and dimensions describe the upload to the server. They are sent as a
        // one-element JSON list, URL-encoded into the files query parameter.
        val file = QiNiuTokenPushBean().apply {
            md5 = Md5Utils.getFileMd5(media.realPath)
            name = media.fileName
            size = media.size
            width = media.width
            height = media.height
        }
        presenter.requestAvatarUploadToken(
            "scene=avatar&files=" + UrlEncoder.encode(JsonUtils.toJson(listOf(file))), media.realPath, 2, ""
        )
    }

    override fun onAvatarUploadToken(success: Boolean, response: String, avatarPath: String, type: Int, raw: String) {
        // Only the first slot of the response list is used, which matches the single file
        // requested. A response that does not parse, or that has no slot, ends the flow silently
        // with no message.
        val slot = JsonUtils.fromJson(response, UploadImageBean::class.java)?.data?.list?.firstOrNull() ?: return
        presenter.uploadAvatar(avatarPath, slot.id, type, slot.key, slot.token, raw)
    }

    override fun onAvatarResult(success: Boolean, fileId: Int, type: Int, raw: String) {
        // On failure the screen stays open, so Confirm can be pressed again.
        if (success) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onReviewStatus(success: Boolean, response: String?) {}

    override fun onAlbumResult(success: Boolean, response: String) {}

    override fun onAlbumUploadToken(response: String) {}

    override fun onAlbumImageSaved(response: String?) {}

    override fun onAlbumImageDeleted(response: String) {}

    override fun onFemaleInfo(success: Boolean, response: String) {}

    override fun onUserInfo(response: String) {}

    override fun onAlbumImageUploaded(imagePath: String, id: Int) {}

    override fun onUpdateResult(success: Boolean?, isFinal: Boolean) {}
}
