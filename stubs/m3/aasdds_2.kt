// Stand-in for an outside date-picker library's builder, kept under the obfuscated names the app calls
// (m3.aasdds_2): it collects the range, start date, texts and colours and builds the picker dialog q3.zxcxcac_2.
package m3

import android.app.Activity
import android.view.View
import q3.zxcxcac_2
import java.util.Calendar
import java.util.Date

class aasdds_2(private val activity: Activity, private val listener: (Date, View?) -> Unit) {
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
    fun eeeeeee(start: Calendar, end: Calendar) = apply { this.start = start; this.end = end }

    /** Which of year, month, day, hours, minutes, seconds are shown; this picker shows the date. */
    fun qwe3r13(type: BooleanArray) = this

    /** Whether the wheels wrap around; the date picker does not. */
    fun asfqer(cyclic: Boolean) = this

    /** Number of visible wheel rows. */
    fun qwf3t13ge(count: Int) = this

    /** Unit labels after the wheels. */
    fun sd0kkoi(year: String, month: String, day: String, hours: String, mins: String, seconds: String) = this

    fun q3r131gv(title: String) = apply { this.title = title }

    fun oooooo(cancelText: String) = apply { this.cancelText = cancelText }

    fun eeeee(submitText: String) = apply { this.submitText = submitText }

    /** The date shown when the picker opens. */
    fun o0oo(date: Calendar) = apply { this.date = date }

    fun eeee(color: Int) = apply { submitColor = color }

    fun eeeeee(color: Int) = apply { cancelColor = color }

    fun qwdqwfeqcf(color: Int) = apply { titleColor = color }

    /** Line spacing of the wheels. */
    fun kkkkkkk(multiplier: Float) = this

    /** Whether a tap outside closes the picker. */
    fun zxcxcac(cancelable: Boolean) = apply { outsideCancelable = cancelable }

    fun aasdds(): zxcxcac_2 = zxcxcac_2(
        activity, listener, start, end, date, title, cancelText, submitText,
        submitColor, cancelColor, titleColor, outsideCancelable
    )
}
