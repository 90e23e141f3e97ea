/*
 * Reads the picture bean from the intent, hands its list to the pager's adapter and opens the
 * pager at the requested position without animation.
 */
package com.syveza.app.mvp.ui.activity

import adapter.PrivatePictureAdapter
import android.os.Bundle
import android.view.View
import app.ui.binding.PrivatePictureBinding
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.presenter.EmptyPresenter

/** Pages through a user's private pictures (extra key_data) from key_position; a locked one shows only its lock. */
class PrivatePictureActivity : BaseActivity<EmptyPresenter>() {
    lateinit var binding: PrivatePictureBinding

    override fun createPresenter() = EmptyPresenter()

    override fun createContentView(): View {
        binding = PrivatePictureBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        val pictures = (intent.getSerializableExtra("key_data") as? PrivatePictureBean)?.list
        binding.vpPrivatePicture.adapter = PrivatePictureAdapter().apply { setData(pictures) }
        binding.vpPrivatePicture.setCurrentItem(intent.getIntExtra("key_position", 0), false)
    }
}
