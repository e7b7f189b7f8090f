package com.teltedor.ui.helper

import android.view.View
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
import kotlin.math.abs
import kotlin.math.min

/**
 * The centred car is shown whole; its neighbours shrink and fade with their distance from it.
 */
class ScaleFadeTransformer : DiscreteScrollItemTransformer {
    override fun transformItem(item: View, position: Float) {
        val distance = min(abs(position), 1f)
        item.scaleX = 1f - 0.2f * distance
        item.scaleY = item.scaleX
        item.alpha = 1f - 0.5f * distance
    }
}
