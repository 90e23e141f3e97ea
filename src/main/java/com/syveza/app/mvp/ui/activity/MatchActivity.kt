package com.syveza.app.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.FrameBinding
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.bean.CallPickUpBean
import com.syveza.app.mvp.presenter.EmptyPresenter

/** The call a random match led to: the in-call screen, given the picked-up call (extra "CallPickUpBean"). */
class MatchActivity : BaseActivity<EmptyPresenter>() {
    private lateinit var binding: FrameBinding

    override fun createPresenter() = EmptyPresenter()

    override fun createContentView(): View {
        binding = FrameBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) return
        val calling = supportFragmentManager.fragmentFactory.instantiate(classLoader, CALLING_FRAGMENT)
        calling.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(binding.flMatch.id, calling).commit()
    }

    companion object {
        private const val CALLING_FRAGMENT = "com.syveza.app.mvp.ui.fragment.VideoCallingFragment"

        @JvmStatic
        fun launch(activity: Activity?, bean: CallPickUpBean) {
            activity?.startActivity(Intent(activity, MatchActivity::class.java).putExtra("CallPickUpBean", bean))
        }
    }
}
