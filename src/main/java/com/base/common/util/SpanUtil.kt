/*
 * Builds styled text in two steps: addSection appends to one buffer, while the setters only record
 * a part with a span factory. showIn then applies every recorded style to the finished text.
 * Because matching waits for showIn, a part may cross two sections, and a style may be set before
 * its text is added.
 */
package com.base.common.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** Styled text: sections of text, with a size or colour applied to each occurrence of a part. */
class SpanUtil private constructor() {
    private val text = StringBuilder()
    /**
     * Each style holds a factory rather than a span, because one span object marks only one range;
     * showIn makes a fresh span for each occurrence.
     */
    private val styles = mutableListOf<Pair<String, () -> Any>>()

    fun addSection(section: String) = apply { text.append(section) }

    /** Sets the size (in sp) of every occurrence of part. */
    fun setTextSize(part: String, sizeSp: Int) = apply { styles.add(part to { AbsoluteSizeSpan(sizeSp, true) }) }

    /** Sets the colour of every occurrence of part. */
    fun setForeColor(part: String, color: Int) = apply { styles.add(part to { ForegroundColorSpan(color) }) }

    fun showIn(view: TextView) {
        val result = SpannableString(text)
        for ((part, span) in styles) {
            // An empty part would match at the same index forever, since the search would never
            // move forward.
            if (part.isEmpty()) continue
            var at = text.indexOf(part)
            while (at >= 0) {
                result.setSpan(span(), at, at + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The search resumes after each match, so matches never overlap: in aaaa the part
                // aa is styled at 0 and 2.
                at = text.indexOf(part, at + part.length)
            }
        }
        view.text = result
    }

    companion object {
        @JvmStatic
        fun create() = SpanUtil()
    }
}
