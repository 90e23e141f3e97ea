package com.syveza.app.mvp.ui.activity

import adapter.BaseBindingAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.LockedStateBinding
import app.ui.binding.PrivatePictureBinding
import com.base.common.base.BaseActivity
import com.bumptech.glide.Glide
import com.syveza.app.mvp.bean.PrivatePictureBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import image.ImageLoader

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
        binding.vpPrivatePicture.adapter = PageAdapter().apply { setData(pictures) }
        binding.vpPrivatePicture.setCurrentItem(intent.getIntExtra("key_position", 0), false)
    }

    /** One picture a page: the picture once unlocked, else the lock. */
    class PageAdapter : BaseBindingAdapter<LockedStateBinding, PrivatePictureBean.PrivatePicture>() {
        override fun onBindData(binding: LockedStateBinding, data: PrivatePictureBean.PrivatePicture, position: Int) {
            binding.clUnlocked.isVisible = data.unlocked
            binding.imageView.isVisible = data.unlocked
            binding.clLocked.isVisible = !data.unlocked
            binding.ivLock.isVisible = !data.unlocked
            binding.ivLock.setImageResource(android.R.drawable.ic_lock_lock)
            if (data.unlocked) ImageLoader.loadImage(context, binding.imageView, data.url) else Glide.with(context).clear(binding.imageView)
        }
    }
}
