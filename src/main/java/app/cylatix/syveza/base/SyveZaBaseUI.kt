/*
 * Base activity for the app's screens. It inflates a ViewBinding found by reflection from the
 * subclass's type argument and can block screenshots. It also reacts to integer page states from
 * view models: one state shows a full-screen SVGA loading overlay, one hides it, and one finishes
 * the screen. inflateContentView must run before mViewBinding is read. observeViewModels
 * subscribes with this activity as the lifecycle owner, so state updates stop when the activity is
 * destroyed.
 */
package app.cylatix.syveza.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.base.common.base.BaseApplication
import com.example.common.base.mvvm.BaseVM
import com.example.common.base.ui.BaseUI
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding.SvgaBinding
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

/**
 * 项目Base
 */
open class SyveZaBaseUI<T : ViewBinding> : BaseUI() {

    /**
     * Assigned in inflateContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: T

    /** The screen's binding (mViewBinding). */
    val viewBinding: T get() = mViewBinding

    /**
     * Holds the overlay from the latest showLoading. hideLoading detaches the overlay from the
     * window but leaves this reference set.
     */
    private var loadingBinding: SvgaBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots; subclasses can override
        // allowScreenCapture to choose per screen.
        if (!allowScreenCapture()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }


    open fun allowScreenCapture(): Boolean {
        return BaseApplication.allowScreenCapture()
    }


    /**
     * 注入ViewBinding
     */
    override fun inflateContentView(): View {
        // The direct superclass must carry the type argument. For class A : B() where B :
        // SyveZaBaseUI<X>, genericSuperclass is a plain Class, so this cast throws.
        val type: ParameterizedType = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<*>
        // Calls the generated binding's static inflate(LayoutInflater); null is the receiver
        // because the method is static.
        val method: Method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
        mViewBinding = method.invoke(null, layoutInflater) as T
        return mViewBinding.root
    }


    fun observeViewModels(vararg viewModel: BaseVM) {
        viewModel.forEach {
            it.getPageState().observe(this, pageStateObserver)
        }
    }


    private val pageStateObserver = Observer<Int> { state: Int ->
        handlePageState(state)
    }

    private fun handlePageState(state: Int) {
        // 6 shows the overlay, 7 finishes the activity, 8 hides the overlay; any other value is
        // ignored.
        when (state) {
            6 -> showLoading()
            7 -> {
                finish()
            }
            8 -> hideLoading()
        }
    }

    private fun showLoading() {
        // A second show before a hide replaces the overlay, so one hide always removes it.
        hideLoading()
        loadingBinding = SvgaBinding.inflate(layoutInflater)
        // Decoding runs asynchronously, so the overlay appears at once and the animation starts
        // only when decoding completes. On error, the overlay stays without animation.
        SVGAParser(this).decodeFromAssets(
            "page_loading.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    loadingBinding?.svgaImageView?.setImageDrawable(drawable)
                    loadingBinding?.svgaImageView?.startAnimation()
                }

                override fun onError() {}
            }
        )
        addContentView(
            loadingBinding!!.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        loadingBinding?.let {
            it.root.setOnClickListener(::onLoadingClick)
        }
    }

    // consumes clicks so they do not reach the content below the loading overlay
    private fun onLoadingClick(view: View) {

    }

    private fun hideLoading() {
        loadingBinding?.let {
            it.svgaImageView.stopAnimation()
            (it.root.parent as? ViewGroup)?.removeView(it.root)
        }
    }
}
