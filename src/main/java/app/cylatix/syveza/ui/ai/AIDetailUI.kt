/*
 * Shows the detail screen for one AI character. The id from the launching intent is passed to the
 * view model's loadDetail. When the detail LiveData emits, the screen fills in the avatar, name,
 * gender badge, age, an optional price and the info texts. The back button closes the screen, the
 * chat button opens a chat for the same id, and the example image opens a preview.
 */
package app.cylatix.syveza.ui.ai

import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.viewModels
import app.cylatix.syveza.base.TransparentStatusBarUI
import app.cylatix.syveza.entity.ai.AiDetailEntity
import app.cylatix.syveza.mvvm.vm.AiChatVM
import app.cylatix.syveza.util.AppNavigator
import app.cylatix.sweet.R
import app.ui.binding.RoleDetailBinding
import helper.MediaPreviewHelper
import com.luck.picture.lib.language.LanguageConfig
import ext.setOnEnduringClickListener
import image.ImageLoader

class AIDetailUI : TransparentStatusBarUI<RoleDetailBinding>() {
    private val aiChatVM: AiChatVM by viewModels()
    /**
     * Holds the id read in initData. It stays 0 when the intent has no "key_id" extra, and that 0
     * is then passed to both loadDetail and openChat.
     */
    private var id = 0L
    override fun initData() {
        super.initData()
        id = getIntent().getLongExtra("key_id", 0L)
        getViewModel().loadDetail(id)
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(getViewModel())
        // Runs on every emission and rewrites each view, so a reload fully replaces what was
        // shown.
        getViewModel().detail().observe(this) { aiDetailEntity: AiDetailEntity ->
            ImageLoader.load(this, aiDetailEntity.character?.avatar, mViewBinding.ivAvatar, R.mipmap.av)
            mViewBinding.tvName.text = aiDetailEntity.character?.name
            val sex: Drawable?
            if (aiDetailEntity.character?.gender == "M") {
                mViewBinding.tvSex.setBackgroundResource(R.drawable.s4)
                sex = getDrawable(R.mipmap.h3)
            } else {
                mViewBinding.tvSex.setBackgroundResource(R.drawable.tb)
                sex = getDrawable(R.mipmap.h4)
            }
            mViewBinding.tvSex.setCompoundDrawablesRelativeWithIntrinsicBounds(sex, null, null, null)
            mViewBinding.tvSex.text = aiDetailEntity.character?.age.toString()
            if (aiDetailEntity.showPrice) {
                mViewBinding.tvPrice.text = getString(R.string.a9t, aiDetailEntity.character?.goldPrice)
                mViewBinding.tvPrice.visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so the hidden price takes no layout space.
                mViewBinding.tvPrice.visibility = View.GONE
            }
            mViewBinding.tvIntro.text = aiDetailEntity.info?.intro
            mViewBinding.tvDesc.text = aiDetailEntity.info?.description
            mViewBinding.tvPersonality.text = aiDetailEntity.info?.personality
            mViewBinding.tvScenario.text = aiDetailEntity.info?.scenario
            mViewBinding.ivExample.setImageUrl(aiDetailEntity.info?.exampleImage)
        }
    }

    override fun initClickListeners() {
        super.initClickListeners()
        mViewBinding.ivBack.setOnEnduringClickListener {
            finish()
        }
        mViewBinding.btnChat.setOnEnduringClickListener {
            AppNavigator.openChat(this, id)
            // Finishing after openChat removes this detail screen from the back stack, so back
            // from the chat skips it.
            finish()
        }
        mViewBinding.ivExample.setOnEnduringClickListener {
            val detailEntity = getViewModel().detail().value
            // Nothing to show before the detail loads, or when it has no example image.
            val url = detailEntity?.info?.exampleImage ?: return@setOnEnduringClickListener
            MediaPreviewHelper.preview(this, url, LanguageConfig.ENGLISH)
        }
    }

    /**
     * The view model comes from viewModels(), so it is scoped to this activity and kept across
     * configuration changes.
     */
    fun getViewModel(): AiChatVM {
        return aiChatVM
    }

}
