// Stand-in for the Android-PickerView library's time picker (com.bigkoo.pickerview.view.TimePickerView, built by
// TimePickerBuilder), which no registry serves: a dialog with a title, a DatePicker and cancel/confirm buttons;
// confirm hands the picked date to the listener.
package com.bigkoo.pickerview.view

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar

class TimePickerView(
    activity: Activity,
    listener: OnTimeSelectListener,
    start: Calendar?,
    end: Calendar?,
    date: Calendar?,
    title: String,
    cancelText: String,
    submitText: String,
    submitColor: Int?,
    cancelColor: Int?,
    titleColor: Int?,
    outsideCancelable: Boolean,
) {
    /**
     * Always a Dialog here, so getDialog never gives null; the library draws into the activity's
     * window and gives null from getDialog unless dialog mode is set.
     */
    private val dialog = Dialog(activity)
    private val container = LinearLayout(activity)

    init {
        val picker = DatePicker(activity)
        start?.let { picker.minDate = it.timeInMillis }
        end?.let { picker.maxDate = it.timeInMillis }
        val shown = date ?: Calendar.getInstance()
        picker.updateDate(shown[Calendar.YEAR], shown[Calendar.MONTH], shown[Calendar.DAY_OF_MONTH])

        val cancel = Button(activity).apply {
            text = cancelText
            cancelColor?.let { setTextColor(it) }
            setOnClickListener { dialog.dismiss() }
        }
        val titleView = TextView(activity).apply {
            text = title
            gravity = Gravity.CENTER
            titleColor?.let { setTextColor(it) }
        }
        val submit = Button(activity).apply {
            text = submitText
            submitColor?.let { setTextColor(it) }
        }
        submit.setOnClickListener {
            val picked = Calendar.getInstance()
            picked.clear()
            picked.set(picker.year, picker.month, picker.dayOfMonth)
            // Passes the submit button; the library passes the view given to show, which is null
            // after a plain show().
            listener.onTimeSelect(picked.time, submit)
            dialog.dismiss()
        }
        val bar = LinearLayout(activity).apply {
            addView(cancel)
            addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(submit)
        }
        container.orientation = LinearLayout.VERTICAL
        container.addView(bar)
        container.addView(picker)
        val root = FrameLayout(activity)
        root.addView(container, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        dialog.setContentView(root)
        dialog.setCanceledOnTouchOutside(outsideCancelable)
    }

    /** The dialog the picker shows in. */
    fun getDialog(): Dialog? = dialog

    /** The picker's panel inside the dialog (its parent is a FrameLayout). */
    fun getDialogContainerLayout(): ViewGroup = container

    /** Shows the picker. */
    fun show() {
        dialog.show()
    }
}
