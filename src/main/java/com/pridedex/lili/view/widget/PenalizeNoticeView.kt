/*
 * A single-line TextView that scrolls its text as a marquee; setData replaces the text with the
 * notices joined by four spaces.
 */
package com.pridedex.lili.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** One scrolling line of the platform's penalty notices. */
class PenalizeNoticeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        // The marquee scrolls only while the view is selected; the -1 above repeats it without
        // end.
        isSelected = true
    }

    fun setData(list: MutableList<String>) {
        text = list.joinToString("    ")
    }
}
