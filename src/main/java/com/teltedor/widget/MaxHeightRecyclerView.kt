/*
 * Caps a RecyclerView's height at 360dp while still letting it shrink to fit its rows.
 */
package com.teltedor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView no taller than 360dp.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    /**
     * 360dp in pixels, fixed when the view is built: for example, 1080 at density 3.0.
     */
    private val maxHeight = (360 * resources.displayMetrics.density).toInt()

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The AT_MOST spec takes the place of the parent's, so the height is whatever the rows
        // need, up to maxHeight.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST))
    }
}
