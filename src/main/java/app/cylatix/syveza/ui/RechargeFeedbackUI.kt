/*
 * Runs a feedback screen where the user writes up to 200 characters and attaches up to three
 * images or videos, shown in a three-column grid that ends in an empty "add" item. On submit,
 * metadata for each attachment is sent to request upload tokens. The token observer then starts a
 * chain of one-at-a-time uploads: each successful upload result calls uploadNext. When the last
 * token is handled, the returned ids are committed together with the text. uploadTokens,
 * selectedMedia and uploadIndex are shared across these callbacks, and entries in the two lists
 * are paired by index.
 */
package app.cylatix.syveza.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.base.TransparentStatusBarUI
import app.cylatix.syveza.mvvm.vm.RechargeFeedbackVM
import app.cylatix.sweet.R
import decoration.GridSpacingDecoration
import helper.MediaPreviewHelper
import c6.clicks
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.QiNiuTokenPushBean
import com.syveza.app.mvp.bean.UploadImageBean
import com.syveza.app.mvp.ui.adapter.RelDynAlbumAdapter
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.language.LanguageConfig
import common.FileSizeFormatter
import tools.Md5Utils
import s5.MediaInfoUtils
import helper.UrlEncoder
import utils.StringUtils
import engine.SelectorImageEngine
import app.ui.binding.FeedbackBinding2

class RechargeFeedbackUI : TransparentStatusBarUI<FeedbackBinding2>() {

    private val viewModel: RechargeFeedbackVM by viewModels()
    private val albumAdapter = RelDynAlbumAdapter()
    /**
     * Passed to the picker as its selection limit, so the grid holds at most this many media items
     * plus the placeholder.
     */
    private val maxSelectNum = 3
    /**
     * Filled from the token response in the order the server returns it; uploadTokens[i] is
     * uploaded with the file in selectedMedia[i].
     */
    private val uploadTokens = arrayListOf<UploadImageBean.DataBean.ListBean>()
    private val selectedMedia = arrayListOf<LocalMedia>()
    /**
     * Position in both uploadTokens and selectedMedia of the upload in progress; reset to 0 for
     * each new token response.
     */
    private var uploadIndex = 0

    override fun initViews() {
        super.initViews()
        mViewBinding.titleBar.tvTitle.setText(R.string.a_k)
        mViewBinding.titleBar.tvTitle.visibility = View.VISIBLE
        mViewBinding.titleBar.btnTitleBack.clicks({ finish() })
        val titleBar = mViewBinding.titleBar.root
        val layoutParams = titleBar.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = BarUtils.getStatusBarHeight()
        mViewBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        mViewBinding.recyclerView.adapter = albumAdapter
        mViewBinding.recyclerView.addItemDecoration(GridSpacingDecoration().setSpacing(0F, 10F))
        albumAdapter.setOnItemClickListener { _, _, position ->
            // An item without a path is the "add" placeholder
            val media = albumAdapter.data[position]
            if (StringUtils.isEmpty(media.path)) {
                openPictureSelector()
            } else {
                previewMedia(position)
            }
        }
        // The delete control removes the item from both the pending-upload list and the grid, so
        // later index pairing follows the shortened list.
        albumAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.a0a) {
                selectedMedia.remove(albumAdapter.data[position])
                albumAdapter.remove(position)
            }
        }
        // The grid starts with only the empty-path placeholder, which the item click handler
        // treats as "add".
        albumAdapter.setNewData(mutableListOf(LocalMedia()))
        mViewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                mViewBinding.tvNum.text = "${s.length}/200"
                if (s.length > 200) {
                    // setText fires onTextChanged again with a 200-character text, so the counter
                    // settles on 200/200.
                    mViewBinding.etContent.setText(s.subSequence(0, 200).toString())
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        mViewBinding.btnSubmit.clicks({
            // The trimmed text is used only for the emptiness check; submitUploadedImages sends
            // the untrimmed field text.
            val content = mViewBinding.etContent.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showShort(R.string.a_n)
            } else {
                //先进行七牛云图片上传
                submitFeedback()
            }
        })
    }

    /**
     * Builds one QiNiuTokenPushBean for each grid item with a path, in grid order, skipping the
     * placeholder.
     */
    private fun submitFeedback() {
        val list = arrayListOf<QiNiuTokenPushBean>()
        for (media in albumAdapter.data) {
            if (StringUtils.isNotEmpty(media.path)) {
                val bean = QiNiuTokenPushBean()
                bean.setMd5(Md5Utils.getFileMd5(media.path))
                bean.setName(media.fileName)
                // When the picker reports no size, it is read from the file instead.
                if (media.size <= 0L) {
                    val newSize = FileSizeFormatter.getSize(media.path, 1)
                    bean.setSize(newSize)
                } else {
                    bean.setSize(media.size)
                }
                if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val videoSize = MediaInfoUtils.getVideoSize(media.path)
                    bean.setWidth(StringUtils.parseInt(videoSize[0]))
                    bean.setHeight(StringUtils.parseInt(videoSize[1]))
                } else {
                    val rotation = MediaInfoUtils.getImageDegree(media.path)
                    // A 90 or 270 degree rotation swaps the reported sides, e.g. a 4000x3000 item
                    // becomes width 3000, height 4000.
                    if (rotation == 90 || rotation == 270) {
                        bean.setWidth(media.height)
                        bean.setHeight(media.width)
                    } else {
                        bean.setWidth(media.width)
                        bean.setHeight(media.height)
                    }
                }
                if (PictureMimeType.isHasVideo(media.mimeType)) {
                    bean.setDuration(media.duration)
                }
                list.add(bean)
            }
        }
        // Without any attachment no request is made and a toast is shown, so feedback cannot be
        // sent as text only.
        if (list.size > 0) {
            // The metadata list is sent as URL-encoded JSON inside a query-style string.
            viewModel.requestUploadToken("scene=feedback&files=${UrlEncoder.encode(Gson().toJson(list))}")
        } else {
            ToastUtils.showShort(R.string.a_m)
        }
    }

    private fun openPictureSelector() {
        val selectedData = arrayListOf<LocalMedia>()
        selectedData.addAll(albumAdapter.data)
        // Drops the first empty-path entry, which is the placeholder, so the picker sees only real
        // selections; breaking right after the removal stops iteration over the list that was just
        // changed.
        for (localMedia in selectedData) {
            if (StringUtils.isEmpty(localMedia.path)) {
                selectedData.remove(localMedia)
                break
            }
        }
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setLanguage(LanguageConfig.ENGLISH)
            .setSelectedData(selectedData)
            .isWithSelectVideoImage(false)
            .setMaxSelectNum(maxSelectNum)
            .setMinSelectNum(1)
            .setImageEngine(SelectorImageEngine.createEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {
                }

                // The picker result replaces the whole selection; selectedMedia is copied before
                // the placeholder is appended, so it holds only real media.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    selectedMedia.clear()
                    selectedMedia.addAll(result)
                    result.add(LocalMedia())
                    albumAdapter.setNewData(result)
                }
            })
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        // An empty or missing token list starts no upload.
        viewModel.uploadTokenData().observe(this) {
            if (!it.list.isNullOrEmpty()) {
                uploadTokens.clear()
                uploadTokens.addAll(it.list)
                uploadIndex = 0
                val first = it.list.first()
                // An entry without a token has no file to send, so it is skipped and the chain
                // moves to the next index.
                if (first.token.isNullOrEmpty()) {
                    uploadNext()
                } else {
                    val media = MediaPreviewHelper.getMediaPath(selectedMedia[uploadIndex])
                    viewModel.uploadFile(first.token, media)
                }
            }
        }
        // Only a successful upload advances the chain.
        viewModel.uploadResult().observe(this) {
            if (it.isSuccess) {
                uploadNext()
            }
        }
        viewModel.feedbackResult().observe(this) {
            if (it.isSuccess) {
                mViewBinding.tvTitle.setText(getString(R.string.a_o))
                mViewBinding.nestedScrollView.visibility = View.GONE
                mViewBinding.successView.visibility = View.VISIBLE
                // The OK button gets its click handler only once the success view is shown.
                mViewBinding.btnOk.clicks({
                    finish()
                })
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    // Uploads the files one after another, then commits the feedback
    private fun uploadNext() {
        // Increments first, so the call marks the entry at the previous index as finished; entries
        // without a token recurse straight on to the next one.
        uploadIndex++
        if (uploadIndex < uploadTokens.size) {
            val bean = uploadTokens[uploadIndex]
            if (bean.token.isNullOrEmpty()) {
                uploadNext()
            } else {
                val media = MediaPreviewHelper.getMediaPath(selectedMedia[uploadIndex])
                viewModel.uploadFile(bean.token, media)
            }
        } else {
            // Runs once the index passes the last token, including when every entry was skipped.
            submitUploadedImages()
            viewModel.onUploadComplete()
        }
    }

    /**
     * Joins the ids of every token entry, including skipped ones, with commas; ids 5, 7 and 9 give
     * "5,7,9".
     */
    private fun submitUploadedImages() {
        var imgids = ""
        var index = 0
        for (bean in uploadTokens) {
            if (index == 0) {
                imgids = bean.id.toString()
            } else {
                imgids += "," + bean.id
            }
            index++
        }
        viewModel.commitFeedback(imgids, mViewBinding.etContent.text.toString())
    }

    private fun previewMedia(position: Int) {
        val list = arrayListOf<LocalMedia>()
        list.addAll(albumAdapter.data)
        // Removes only the first item with an empty realPath; the placeholder sits last, so the
        // clicked position still points at the same item in the trimmed list.
        for (localMedia in albumAdapter.data) {
            if (StringUtils.isEmpty(localMedia.realPath)) {
                list.remove(localMedia)
                break
            }
        }
        MediaPreviewHelper.preview(this, list, LanguageConfig.ENGLISH, position)
    }
}
