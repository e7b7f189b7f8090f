package com.teltedor.util

import android.view.View

private const val CLICK_DELAY = 500L

/**
 * A click listener that ignores a second click within half a second of the last one.
 */
fun <T : View> T.setOnClickListenerWithDelay(block: (T) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClick >= CLICK_DELAY) {
            lastClick = now
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}
