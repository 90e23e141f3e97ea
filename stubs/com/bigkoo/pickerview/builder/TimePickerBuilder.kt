// Stand-in for the Android-PickerView library's time picker builder (com.bigkoo.pickerview.builder.TimePickerBuilder),
// which no registry serves: it collects the range, start date, texts and colours and builds the picker dialog
// TimePickerView.
package com.bigkoo.pickerview.builder

import android.app.Activity
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class TimePickerBuilder(private val activity: Activity, private val listener: OnTimeSelectListener) {
    private var start: Calendar? = null
    private var end: Calendar? = null
    private var date: Calendar? = null
    private var title = ""
    private var cancelText = ""
    private var submitText = ""
    private var submitColor: Int? = null
    private var cancelColor: Int? = null
    private var titleColor: Int? = null
    private var outsideCancelable = true

    /** The range of dates that can be picked. */
    fun setRangDate(start: Calendar, end: Calendar) = apply { this.start = start; this.end = end }

    /** Which of year, month, day, hours, minutes, seconds are shown; this picker shows the date. */
    fun setType(type: BooleanArray) = this

    /** Whether the wheels wrap around; the date picker does not. */
    fun isCyclic(cyclic: Boolean) = this

    /** Number of visible wheel rows. */
    fun setItemVisibleCount(count: Int) = this

    /** Unit labels after the wheels. */
    fun setLabel(year: String, month: String, day: String, hours: String, mins: String, seconds: String) = this

    fun setTitleText(title: String) = apply { this.title = title }

    fun setCancelText(cancelText: String) = apply { this.cancelText = cancelText }

    fun setSubmitText(submitText: String) = apply { this.submitText = submitText }

    /** The date shown when the picker opens. */
    fun setDate(date: Calendar) = apply { this.date = date }

    fun setSubmitColor(color: Int) = apply { submitColor = color }

    fun setCancelColor(color: Int) = apply { cancelColor = color }

    fun setTitleColor(color: Int) = apply { titleColor = color }

    /** Line spacing of the wheels. */
    fun setLineSpacingMultiplier(multiplier: Float) = this

    /** Whether a tap outside closes the picker. */
    fun setOutSideCancelable(cancelable: Boolean) = apply { outsideCancelable = cancelable }

    /**
     * Type, cyclic, visible count, labels and line spacing are dropped before this point: the
     * library's wheels honour them, while this stub always shows the platform's date picker, with
     * no time wheels and none of those settings.
     */
    fun build(): TimePickerView = TimePickerView(
        activity, listener, start, end, date, title, cancelText, submitText,
        submitColor, cancelColor, titleColor, outsideCancelable
    )
}
