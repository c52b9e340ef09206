/*
 * Runs the standard measure pass, then applies a cap afterwards, so the parent layout sees a
 * measured height no larger than the cap.
 */
package com.jalnedor.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 测量高度有上限的 RecyclerView：onMeasure 之后，测得的高度超过 [MAX_SAFE_HEIGHT_PX]
 * 时一律钳到该上限，宽度保持不变。
 */
class BoundedHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The parent pass must run first so measuredHeight holds the real result before it is
        // compared.
        super.onMeasure(widthSpec, heightSpec)
        // Only a strictly greater height is changed: 9000 becomes 8192, while 8192 or less stays
        // as measured.
        if (measuredHeight > MAX_SAFE_HEIGHT_PX) {
            setMeasuredDimension(measuredWidth, MAX_SAFE_HEIGHT_PX)
        }
    }

    companion object {
        /** 测量高度的上限（px）。 */
        const val MAX_SAFE_HEIGHT_PX = 8192
    }
}
