/*
 * Builds every page as a vertical LinearLayout, with the 44dp title bar first and the content
 * filling the rest. Both setContentView forms end in the view form. That form inflates the title
 * bar, picks the wrapper's background, wires the back button to onBackPressed, and hands the
 * wrapper to the parent class.
 */
package app.cylatix.syveza.base

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.cylatix.sweet.R
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import app.ui.binding.TitleBarBinding

/**
 * Wraps the page content in a vertical layout with the title bar above it.
 */
open class BaseTitleUI<T : ViewBinding> : TransparentStatusBarUI<T>() {


    /**
     * 0 means unset. The wrapper then takes the content view's background, so a fully transparent
     * color cannot be picked here.
     */
    open var backgroundColor: Int = 0

    /**
     * Assigned in setContentView. Calling the title methods earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTitleBarBinding: TitleBarBinding

    /**
     * A null text still makes the title view visible, but empty.
     */
    fun setTitleText(text: String?) {
        mTitleBarBinding.tvTitle.text = text
        mTitleBarBinding.tvTitle.visibility = View.VISIBLE
    }

    /**
     * Requires the title bar root's first child to be a ViewGroup. The view is appended after its
     * existing children.
     */
    fun addTopMenuView(view: View) {
        (mTitleBarBinding.root.getChildAt(0) as ViewGroup).addView(view)
    }

    fun initBackButton() {
        val leftDrawable = resources.getDrawable(R.mipmap.gm)
        // The relative variant puts the icon at the start edge, which is the right side in RTL
        // layouts.
        mTitleBarBinding.btnTitleBack.setCompoundDrawablesRelativeWithIntrinsicBounds(
            leftDrawable, null, null, null
        )
        // The title turns white together with the icon change; setTitleText never changes the
        // title's colour.
        mTitleBarBinding.tvTitle.setTextColor(Color.WHITE)
    }

    /**
     * Routes through onBackPressed so subclass back handling also applies to the title button.
     */
    private fun onBackButtonClick(view: View) = onBackPressed()

    override fun setContentView(layoutResID: Int) {
        // Inflated with no parent, the root's own layout_ attributes are dropped and replaced by
        // the wrapper's match-parent params.
        setContentView(layoutInflater.inflate(layoutResID, null))
    }

    override fun setContentView(view: View?) {
        val contentView = LinearLayout(this)
        contentView.orientation = LinearLayout.VERTICAL
        mTitleBarBinding = TitleBarBinding.inflate(layoutInflater)
        // E.g. a backgroundColor of 0xFF000000 paints the wrapper black, while 0 uses the
        // content's background drawable, which may be null.
        if (backgroundColor != 0) {
            contentView.setBackgroundColor(backgroundColor)
        } else {
            contentView.background = view?.background
        }
        // Widens the back button's touch area by 20 on each side, beyond its drawn bounds.
        ClickUtils.expandClickArea(mTitleBarBinding.btnTitleBack, 20)
        mTitleBarBinding.btnTitleBack.setOnClickListener(::onBackButtonClick)
        // The bar has a fixed height of 44dp, converted to pixels for the screen density.
        var params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            SizeUtils.dp2px(44f)
        )
        // leave room for the status bar when the content does not fit system windows
        if (!isFitsSystemWindows()) {
            // E.g. with a 24dp status bar the title bar sits 24dp lower; the height comes in
            // pixels, as topMargin expects.
            params.topMargin = BarUtils.getStatusBarHeight()
        }
        contentView.addView(
            mTitleBarBinding.root, params
        )

        // Added after the title bar, the content takes the height left below it.
        contentView.addView(
            view, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )

        // The wrapper, not the inner view, receives the fitsSystemWindows setting in the parent
        // class.
        super.setContentView(contentView)
    }

}
