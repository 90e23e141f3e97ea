/*
 * Builds its content in onCreate from the items set before, with one centred TextView per item in
 * a vertical LinearLayout. The window is docked at the bottom at full width. Since the views are
 * built only there, items set after the dialog was first created don't appear.
 */
package com.syveza.app.mvp.view.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import utils.ResourceUtil

/** A menu of text items at the bottom of the screen; a tap reports the item's index and closes the menu. */
class BottomMenuDialog(activity: Activity) : Dialog(activity) {
    private var items: List<String> = emptyList()
    /**
     * A no-op default, so with no listener set a tap just closes the menu.
     */
    private var listener: (BottomMenuDialog, View, Int) -> Unit = { _, _, _ -> }

    fun setItems(items: MutableList<String>) {
        // Copied, so later changes to the caller's list don't alter the menu.
        this.items = items.toList()
    }

    fun setOnItemClickListener(listener: (BottomMenuDialog, View, Int) -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val menu = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        items.forEachIndexed { index, text ->
            menu.addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
                // Each item is at least 48 dp tall.
                minHeight = ResourceUtil.dp2px(context, 48f)
                setOnClickListener {
                    // Dismissed before the listener runs, so the listener acts after this menu has
                    // started closing.
                    dismiss()
                    listener(this@BottomMenuDialog, it, index)
                }
            })
        }
        setContentView(menu)
        // Set after setContentView: the sheet spans the full width and is as tall as its items.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
