// Stand-in for the Android-PickerView library's listener of a picked time
// (com.bigkoo.pickerview.listener.OnTimeSelectListener), which no registry serves.
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}
