/*
 * Lets the user edit their profile (avatar, nickname, intro) and manage an album of at most
 * maxImageCount images, with network work done by EditInfoPresenter and results returned through
 * the EditInfoView callbacks below. Start-up binds any profile passed in the intent, then requests
 * the fresh profile, the album and the values still pending review; the review callback writes
 * pending content over the form. Saving builds a URL-encoded query string of changed fields only,
 * either sending it at once or first routing it through an avatar upload token request whose type
 * decides how onAvatarResult sends it. Picking album images adds local previews, requests upload
 * tokens, uploads or saves each file, and counts finished files in uploadedCount against
 * selectedImages to know when to reload the album.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.GridLayoutManager

import app.cylatix.sweet.R

import helper.MediaPreviewHelper
import ext.setOnEnduringClickListener
import ext.setOnlyDigitAndAlphabet
import ext.setOnlyDigitAndAlphabetAndFilter

import com.base.common.base.BaseActivity
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.AlbumBean
import com.syveza.app.mvp.bean.ImagesBean
import com.syveza.app.mvp.bean.InfoReviewStatusBean
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.presenter.EditInfoPresenter
import com.syveza.app.mvp.ui.adapter.AlbumAdapter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import geo.Country

import databinding.ActivityEditInfoBinding

import decoration.GridSpacingItemDecoration

import engine.SelectorImageEngine

import http.RequestParamsFactory

import image.ImageLoader

import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import contract.EditInfoView

import org.json.JSONException

import tools.ImageUtils
import tools.Md5Utils
import helper.UrlEncoder

import utils.StringUtils
import utils.ToastUtil
import utils.JsonUtils
import utils.ResourceUtil
import utils.AppLogger

import ranges.RangeUtils

class EditInfoActivity : BaseActivity<EditInfoPresenter>(), EditInfoView, View.OnClickListener {
    /**
     * Profile shown in the form and the baseline for change detection on save; it is set from the
     * intent extra or by onUserInfo, and while it is null saving is refused.
     */
    private var userInfo: MyUserBean? = null
    /**
     * Values awaiting review; on save, a field equal to its pending content is not sent again.
     */
    private var reviewStatus: InfoReviewStatusBean? = null
    /**
     * File descriptors for an avatar upload; when non-empty while avatarId is still -1, saving
     * requests an avatar upload token first, and a type 1 avatar result clears it.
     */
    private var qiNiuTokens: ArrayList<QiNiuTokenPushBean>? = null

    /**
     * 地区
     */
    private var region: Country? = null
    /**
     * Album images from the latest pick that have finished, whether saved or failed; compared with
     * selectedImages.size to detect the last one.
     */
    private var uploadedCount = 0

    private lateinit var binding: ActivityEditInfoBinding
    private val albumRequestCode = 10000
    /**
     * -1 until a type 1 avatar result stores the returned file id, after which saves skip the
     * avatar upload.
     */
    private var avatarId = -1
    /**
     * Set by a type 2 avatar result and reset to -1 once the final profile update succeeds.
     */
    private var pendingAvatarId = -1
    /**
     * Passed unchanged to requestAvatarUploadToken alongside the query string.
     */
    private var uploadScene = ""


    /**
     * Images from the latest pick, in pick order; index i is matched with the i-th entry of the
     * upload token response list.
     */
    private val selectedImages = ArrayList<ImagesBean>()
    /**
     * Holds the album images plus, while there are fewer than maxImageCount, a trailing add button
     * entry with id -1 and no image path.
     */
    private val albumAdapter = AlbumAdapter()
    private val maxImageCount = 8 // 最多要几张图片
    /**
     * Request code for AvatarActivity; an OK result reloads the profile in onActivityResult.
     */
    private val avatarRequestCode = 20001

    override fun createPresenter(): EditInfoPresenter {
        return EditInfoPresenter(this)
    }

    override fun createContentView(): View {
        binding = ActivityEditInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initImmersionBar() {
        ImmersionBar.with(activity).transparentBar().navigationBarColor(R.color.c6).statusBarDarkFont(false)
            .navigationBarDarkIcon(true).init()
    }


    /**
     * userInfo is non-null here only if it was already set, for example from the intent extra, so
     * the form fills before any network reply; whichever of onUserInfo and onReviewStatus arrives
     * last decides the nickname and intro text shown.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (userInfo != null) {
            bindUserInfo(userInfo!!)
        }
        presenter.requestUserInfo()
        presenter.requestAlbum()
        presenter.requestReviewStatus()
    }

    override fun initListener() {
        binding.ivAvatar.setOnClickListener(this)
        binding.tvAvatarTitle.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
        binding.btnTitleBack.setOnEnduringClickListener { finish() }
        binding.etNickname.setOnClickListener(this)
        binding.etNickname.setOnlyDigitAndAlphabet()
        binding.etNickname.setOnlyDigitAndAlphabetAndFilter()

        // Truncates the nickname to 30 characters through LengthLimitWatcher, showing the given
        // string as a toast when it cuts.
        addLengthLimit(binding.etNickname, 30, ResourceUtil.getString(context, R.string.a2e))
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.btnConfirm.setText(R.string.a71)
        // The extra may be absent, leaving userInfo null until onUserInfo delivers the profile.
        userInfo = intent.getSerializableExtra("myUserBean") as MyUserBean?

        binding.albumRecyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.albumRecyclerView.adapter = albumAdapter
        // Four columns, matching the GridLayoutManager span, with 10dp spacing.
        val itemDecoration =
            GridSpacingItemDecoration(ResourceUtil.dp2px(context, 10F), 4)
        binding.albumRecyclerView.addItemDecoration(itemDecoration)

        // Country data feeds the region lookup in bindUserInfo; a read or parse failure is only
        // printed, and the screen carries on.
        try {
            Country.load(this)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Only items with a server id are deleted through the presenter, and the album reloads in
        // onAlbumImageDeleted; locally added previews and the add button carry id -1 and only show
        // a toast.
        albumAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            if (view.id == R.id.a0a) {
                if (albumAdapter.data[position].id != -1) {
                    presenter.deleteAlbumImage(albumAdapter.data[position].id)
                } else {
                    ToastUtil.show(
                        context,
                        R.string.a0p
                    )
                }
            }
        }

        // Tapping the last position opens the picker; any other position previews the images. The
        // preview list leaves out entries without a path, and because the add button is last,
        // positions still line up: with 3 images plus the button, tapping position 1 previews the
        // second of 3.
        albumAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == albumAdapter.data.size - 1) {
                pickImages()
            } else {
                val list = ArrayList<LocalMedia>()
                for (image in albumAdapter.data) {
                    if (image.image.isNullOrEmpty().not()) {
                        val media = LocalMedia()
                        media.path = image.image
                        list.add(media)

                    }
                }
                MediaPreviewHelper.preview(
                    this, list, 2, position
                )
            }

        }

        // 清空昵称

        binding.ivClearNickname.setOnClickListener {
            binding.etNickname.text.clear()

        }
    }

    /**
     * One id pair opens AvatarActivity for a result; the other validates the form and saves.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rj, R.id.aaw -> //更改头像
                startActivityForResult(Intent(
                    context, AvatarActivity::class.java
                ), avatarRequestCode)
            R.id.dx -> {
                // Nicknames shorter than 2 characters are rejected before anything is sent.
                if (binding.etNickname.text.toString().length < 2) {
                    ToastUtil.show(
                        context,
                        R.string.a2d
                    )
                    return
                }
                if (userInfo == null) {
                    ToastUtil.show(
                        context,
                        R.string.a2f
                    )
                    return
                }
                // Collects query fragments: the nickname fragment has no leading "&" but the intro
                // fragment does, so an unchanged nickname and intro "hi" give "&intro=hi", which
                // updateProfile trims to "intro=hi".
                var changes = ""
                val nickname = binding.etNickname.text.toString()
                // A field is sent only when it differs from both the saved profile value and the
                // value pending review.
                if (nickname != userInfo?.data?.user?.nickname) {
                    if (nickname != reviewStatus?.data?.nickname?.content) {
                        changes += "nickname=" + UrlEncoder.encode(
                            StringUtils.filterString(
                                nickname
                            )
                        )
                    }
                }
                val intro = binding.etAbout.text.toString()
                if (intro != userInfo?.data?.user?.intro) {
                    if (intro != reviewStatus?.data?.intro?.content) {
                        changes += "&intro=" + UrlEncoder.encode(
                            intro
                        )
                    }
                }
                // With new avatar files and no avatarId yet, the avatar upload runs first (type
                // 1); onAvatarResult then sends changes as the profile update.
                if (avatarId == -1 && qiNiuTokens != null && qiNiuTokens!!.size > 0) { //更新的不是原来的头像id,需要重新上传
                    // files carries qiNiuTokens as JSON, URL-encoded so it can sit inside the
                    // query string.
                    val uploadParams = "scene=avatar&files=" + UrlEncoder.encode(
                        JsonUtils.toJson(
                            qiNiuTokens
                        )
                    )
                    presenter.requestAvatarUploadToken(
                        uploadParams, uploadScene, 1, changes
                    )
                } else { //走直接更新信息接口
                    updateProfile(changes, false)
                }
            }
        }
    }

    /**
     * Sends params as a profile update after stripping one leading "&"; an empty string means
     * nothing changed, so it only shows a toast and sends no request. isFinal goes to the
     * presenter and comes back through onUpdateResult to handleResult.
     */
    private fun updateProfile(params: String, isFinal: Boolean) {

        var paramsString = params
        if (StringUtils.isNotEmpty(
                paramsString
            )) {
            if (paramsString.startsWith("&")) {
                paramsString = paramsString.substring(1)
            }
            val requestParams = RequestParamsFactory.getInstance().create(
                paramsString
            )
            AppLogger.d("更新的url=$paramsString")
            presenter.updateUserInfo(requestParams, isFinal)
        } else {
            ToastUtil.show(
                context,
                R.string.a13
            )
        }
    }

    /**
     * A non-final success shows a toast and closes the screen; a final success only resets
     * pendingAvatarId and stays open; a failure does nothing here.
     */
    fun handleResult(success: Boolean, isFinal: Boolean) {
        if (success) {
            if (isFinal) {
                pendingAvatarId = -1
            } else {
                ToastUtil.show(
                    context,
                    R.string.a13
                )
                finish()
            }
        }
    }

    /**
     * The extra female info request checks MyApplication.currentUser, while the gender label uses
     * the gender in the bound profile.
     */
    private fun bindUserInfo(userInfo: MyUserBean) {
        if (MyApplication.currentUser.gender == "F") {
            presenter.requestFemaleInfo()
        }
        ImageLoader.loadRoundAvatar(
            this,
            userInfo.data?.user?.avatar,
            binding.ivAvatar,
            R.mipmap.av,
            20
        )
        binding.etNickname.setText(userInfo.data?.user?.nickname)
        StringUtils.replace(userInfo.data?.user?.tags, ",", "/")
        binding.etAbout.setText(userInfo.data?.user?.intro)
        if (("F" == userInfo.data?.user?.gender)) {
            binding.tvGender.setText(R.string.a2s)
        } else {
            binding.tvGender.setText(R.string.a51)
        }

        //地区
        for (country in Country.getCountries()) {
            // The region is lowercased with Locale.ROOT to compare against country codes; the loop
            // does not stop at a match, so the last matching country is the one shown, and a null
            // region matches none.
            if (userInfo.data?.user?.region?.lowercase(Locale.ROOT) == country.code) {
                showRegion(country)
            }
        }
    }

    /**
     * On failure reviewStatus keeps its previous value, null at first, so saving then compares
     * fields with the profile only.
     */
    override fun onReviewStatus(
        success: Boolean, response: String?) {
        if (success) {
            // Values pending review replace those bound from the profile, so the form shows what
            // is awaiting approval; a field with nothing pending keeps the profile value, and the
            // avatar is loaded only when the pending content is a URL.
            this.reviewStatus = JsonUtils.fromJson(
                response, InfoReviewStatusBean::class.java
            )
            if (StringUtils.isNotEmpty(this.reviewStatus!!.data?.avatar?.content) && StringUtils.isUrl(
                    this.reviewStatus!!.data?.avatar?.content
                )
            ) {
                ImageLoader.loadRoundAvatar(
                    this, this.reviewStatus!!.data?.avatar?.content, binding.ivAvatar,
                    0, 20
                )
            }
            this.reviewStatus!!.data?.nickname?.content?.takeIf { it.isNotEmpty() }?.let { binding.etNickname.setText(it) }
            this.reviewStatus!!.data?.intro?.content?.takeIf { it.isNotEmpty() }?.let { binding.etAbout.setText(it) }
        }
    }

    override fun onAlbumResult(
        success: Boolean, response: String
    ) {
        if (success) {
            val albumBean =
                JsonUtils.fromJson(
                    response, AlbumBean::class.java
                )
            val images = albumBean.data?.images
            // True only when there are fewer than maxImageCount images: 5 images gain a button for
            // 6 entries, while 8 or more get none. With no images list, size counts as 0 and the
            // safe-call add does nothing.
            if (RangeUtils.coerceAtMost(images?.size ?: 0, maxImageCount) < maxImageCount) {
                // 末尾追加添加按钮
                val addButton = ImagesBean().apply {
                    id = -1
                    isRealPerson = true
                }
                albumBean.data?.images?.add(addButton)
            }
            albumAdapter.setNewData(albumBean.data?.images)
        }

    }

    // 选择相册
    private fun pickImages() {
        // Slots left for the picker: with the add button last, max + 1 - entries, so 5 images plus
        // the button give 8 + 1 - 6 = 3; an empty adapter allows maxImageCount; a last entry with
        // an image gives 0.
        val count = if (albumAdapter.data.size > 0) {
            //还可以添加的图片张数 = 要添加的最大数量 - （当前集合的总数 - 1(这里是最后一个不需要了)）
            if (StringUtils.isEmpty(
                    albumAdapter.data[albumAdapter.data.size - 1].image
                )) {
                maxImageCount + 1 - albumAdapter.data.size
            } else {
                0
            }
        } else {
            maxImageCount
        }


        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setSelectionMode(2).setLanguage(2)
            .setMaxSelectNum(count)
            .setMinSelectNum(1).setImageEngine(SelectorImageEngine.createEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {}

                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Cleared so that indexes in selectedImages match the token list requested for
                    // this pick only.
                    selectedImages.clear()
                    val list = ArrayList<QiNiuTokenPushBean>()
                    result.forEach {
                        val images = ImagesBean()
                        images.id = -1
                        images.image = it.path
                        images.largeImage = it.path
                        val degree = ImageUtils.getRotationDegree(it.path)
                        // A 90 or 270 degree rotation swaps the sides, so a 4000x3000 file rotated
                        // 90 is stored as width 3000, height 4000.
                        if (degree == 90 || degree == 270) {
                            images.width = it.height
                            images.height = it.width
                        } else {
                            images.width = it.width
                            images.height = it.height
                        }

                        // 在前端添加的图
                        albumAdapter.addData(albumAdapter.data.size - 1, images)
                        selectedImages.add(images)

                        // Descriptor sent with the token request, built in the same order as
                        // selectedImages and using the rotation-corrected size.
                        val fileInfo = QiNiuTokenPushBean()
                        fileInfo.md5 = Md5Utils.getFileMd5(it.path)
                        fileInfo.name = it.fileName
                        fileInfo.size = it.size
                        fileInfo.width = images.width
                        fileInfo.height = images.height
                        list.add(fileInfo)

                    }
                    // Inserting before the button can push the count past the cap: 6 images plus
                    // button plus 2 picks make 9 entries, so the button is removed to leave 8.
                    if (albumAdapter.data.size > maxImageCount) {
                        // remove add btn
                        albumAdapter.remove(albumAdapter.data.size - 1)
                    }
                    // Reset before the token request so completions from earlier picks are not
                    // counted.
                    uploadedCount = 0
                    presenter.requestAlbumUploadToken(
                        "scene=album&files=" + UrlEncoder.encode(
                            JsonUtils.toJson(
                                list
                            ))
                    )
                }
            })
    }

    /**
     * The i-th token entry belongs to the i-th selected image; an entry without a token has its id
     * saved straight to the album, otherwise the file is uploaded with that id, key and token and
     * the outcome comes back through onAlbumImageUploaded.
     */
    override fun onAlbumUploadToken(response: String) {
        val uploadImageBean = JsonUtils.fromJson(
            response, UploadImageBean::class.java
        )
        for (i in 0 until selectedImages.size) {
            if (StringUtils.isNotEmpty(selectedImages[i].largeImage)) {
                if (StringUtils.isEmpty(uploadImageBean.data?.list?.get(i)?.token)) {
                    presenter.saveAlbumImage(
                        "fileId=" + uploadImageBean.data?.list?.get(i)?.id
                    )
                } else {
                    presenter.uploadAlbumImage(
                        selectedImages[i].image, uploadImageBean.data?.list?.get(i)?.id ?: 0,
                        uploadImageBean.data?.list?.get(i)?.key, uploadImageBean.data?.list?.get(
                            i
                        )?.token
                    )
                }
            }
        }
    }

    override fun onAlbumImageSaved(response: String?) {
        // Each selected image ends in one save or one failed upload, so the album is reloaded and
        // RESULT_OK set only once the last save arrives; uploadedCount is reset to 0 before each
        // token request.
        uploadedCount++
        if (selectedImages.size == uploadedCount) {
            ToastUtil.show(
                context,
                R.string.a0r
            )
            //refresh
            presenter.requestAlbum()
            // Marks the result for the caller; the screen stays open.
            setResult(RESULT_OK)
        }
    }

    /**
     * Reloads the album whatever the response holds, so the deleted item and the add button are
     * rebuilt from the server.
     */
    override fun onAlbumImageDeleted(response: String) {
        //refresh
        presenter.requestAlbum()
    }


    override fun onFemaleInfo(
        success: Boolean, response: String
    ) {

    }

    /**
     * Replaces userInfo and rebinds, which overwrites unsaved edits and any pending review values
     * shown earlier.
     */
    override fun onUserInfo(response: String) {
        userInfo = JsonUtils.fromJson(
            response, MyUserBean::class.java
        )
        bindUserInfo(userInfo!!)
    }

    /**
     * Type 1 comes from saving: it stores the file id, clears qiNiuTokens so the next save skips
     * the upload, and sends raw as a non-final update that closes the screen on success. Type 2
     * stores pendingAvatarId and sends raw as final, so the screen stays open. raw is the changes
     * string carried through the token and upload calls, for example "nickname=Ann".
     */
    override fun onAvatarResult(success: Boolean, fileId: Int, type: Int, raw: String) {
        if (success) {
            when (type) {
                1 -> {//头像
                    qiNiuTokens = null
                    avatarId = fileId
                    updateProfile(raw, false)
                }
                2 -> {
                    pendingAvatarId = fileId
                    updateProfile(raw, true)
                }
            }
        } else {
            ToastUtil.show(
                context, R.string.a0q
            )
            hideLoading()
        }
    }


    /**
     * Only the first token entry is used; type and raw pass through unchanged to the upload or
     * straight to onAvatarResult, and a failed token request only hides the loading state.
     */
    override fun onAvatarUploadToken(
        success: Boolean, response: String, avatarPath: String, type: Int, raw: String
    ) {

        if (success) {
            val uploadImageBean =
                JsonUtils.fromJson(
                    response, UploadImageBean::class.java
                )
            if (uploadImageBean != null) {
                val isListNull = uploadImageBean.data?.list?.size == 0
                // An empty list ends the flow here without sending the profile update.
                if (isListNull) return
                if (StringUtils.isNotEmpty(uploadImageBean.data?.list?.get(0)?.token)
                ) { //需要上传图片七牛服务器
                    presenter.uploadAvatar(
                        avatarPath, uploadImageBean.data?.list?.get(0)?.id ?: 0, type,
                        uploadImageBean.data?.list?.get(0)?.key, uploadImageBean.data?.list?.get(
                            0
                        )?.token, raw
                    )
                } else { //不需要
                    onAvatarResult(
                        true, uploadImageBean.data?.list?.get(0)?.id ?: 0, type, raw
                    )
                }
            }
        } else {
            hideLoading()
        }

    }

    override fun onAlbumImageUploaded(imagePath: String, id: Int) {
        // id -1 marks a failed upload: it still counts, and when it is the last one the album is
        // reloaded without it; any other id is saved to the album and counts in onAlbumImageSaved.
        if (id != -1) {
            presenter.saveAlbumImage("fileId=$id")
        } else {
            ToastUtil.show(
                context, R.string.a0q
            )
            if (++uploadedCount == selectedImages.size) presenter.requestAlbum()
        }
    }

    /**
     * isFinal is the flag updateProfile gave to presenter.updateUserInfo, echoed back unchanged.
     */
    override fun onUpdateResult(success: Boolean?, isFinal: Boolean) {
        handleResult(success!!, isFinal)
    }

    /**
     * Only the avatar request is handled: an OK result reloads the profile so the new avatar is
     * bound through onUserInfo; other codes and results are ignored.
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            avatarRequestCode -> {
                if (resultCode == RESULT_OK) {
                    presenter.requestUserInfo()
                }
            }
        }
    }

    private fun addLengthLimit(
        editText: EditText, limit: Int,
        lengthMessage: String
    ) {
        editText.addTextChangedListener(
            LengthLimitWatcher(
                editText, limit, this, lengthMessage
            )
        )
    }

    /**
     * Cuts text longer than mLimit back to its first mLimit characters, moves the cursor to the
     * end and shows lengthMessage; pasting 35 characters against a limit of 30 keeps the first 30.
     * The setText call triggers afterTextChanged again, but the length then equals the limit, so
     * it does not repeat.
     */
    private inner class LengthLimitWatcher(
        private val mEditText: EditText,
        private val mLimit: Int,
        private val mActivity: EditInfoActivity,
        private val lengthMessage: String
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
            if (mEditText.text.length > mLimit) {
                mEditText.setText(mEditText.text.subSequence(0, mLimit).toString())
                mEditText.setSelection(mLimit)
                ToastUtil.show(
                    mActivity.context,
                    lengthMessage
                )
            }
        }
    }

    //显示地区
    private fun showRegion(country: Country) {
        // The flag drawable is found by name, so code "us" looks up icon_counties_rectangle_us;
        // getIdentifier gives 0 when no such drawable exists, leaving the previous image while the
        // name is still set.
        region = country
        val flag = resources.getIdentifier(
            "icon_counties_rectangle_" + country.code, "drawable", packageName
        )
        if (flag > 0) {
            binding.ivRegion.setImageResource(flag)
        }
        binding.tvRegion.setText(country.name)
    }


}
