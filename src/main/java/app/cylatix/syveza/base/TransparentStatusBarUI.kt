/*
 * Before the activity is created, sets the window to draw behind a status bar of statusBarColor
 * with dark icons. It then applies isFitsSystemWindows to each view passed to setContentView.
 * statusBarColor is read once in onCreate and isFitsSystemWindows at each setContentView, so
 * changes made after those calls do not apply.
 */
package app.cylatix.syveza.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding

/**
 * 透明状态栏Base
 */
open class TransparentStatusBarUI<T : ViewBinding> : SyveZaBaseUI<T>() {

    /**
     * 0 makes the status bar transparent. Subclasses override it to tint the bar.
     */
    open var statusBarColor: Int = 0

    /**
     * This is false by default, so content is laid out under the status bar unless a subclass sets
     * it.
     */
    protected var fitsSystemWindows = false

    open fun isFitsSystemWindows() = fitsSystemWindows

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the base onCreate, so the window flags are already set when it executes.
        applyStatusBarColor()
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(view: View?) {
        // Because the layout is drawn full screen behind the status bar, content overlaps the bar
        // unless this is true.
        view?.fitsSystemWindows = isFitsSystemWindows()
        super.setContentView(view)
    }

    override fun setContentView(layoutResID: Int) {
        // Sends layout ids through the view form, so the fitsSystemWindows setting applies to both
        // forms.
        setContentView(layoutInflater.inflate(layoutResID, null))
    }

    private fun applyStatusBarColor() {
        // Translucent status must be cleared and system bar backgrounds enabled, or
        // window.statusBarColor has no effect. LIGHT_STATUS_BAR draws dark status icons.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = statusBarColor
    }


}
