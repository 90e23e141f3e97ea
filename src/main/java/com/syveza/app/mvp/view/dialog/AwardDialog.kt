/*
 * Setters return the dialog, so calls can chain up to show(manager). initView copies the fields
 * into the views, and the confirm button only dismisses.
 */
package com.syveza.app.mvp.view.dialog

import androidx.fragment.app.FragmentManager
import app.cylatix.sweet.R
import app.ui.binding.AwardDialogBinding
import y5.BaseDialog

/** Tells the user of an award: a title, what was given (type 1: coins, with the coin picture) and an OK button. */
class AwardDialog : BaseDialog<AwardDialogBinding>() {
    private var title: String? = null
    /**
     * Only 1 is checked; 0 and other values keep the layout's own picture.
     */
    private var type = 0
    private var content: String? = null

    fun setTitle(title: String) = apply { this.title = title }

    fun setType(type: Int) = apply { this.type = type }

    fun setContent(content: String) = apply { this.content = content }

    /**
     * Shown with a null tag.
     */
    fun show(manager: FragmentManager) = show(manager, null)

    override fun initView() {
        binding.tvTitle.text = title
        binding.tvAward.text = content
        if (type == 1) binding.ivAward.setImageResource(R.mipmap.a2)
        binding.btnConfirm.setText(R.string.x)
        binding.btnConfirm.setOnClickListener { dismiss() }
    }
}
