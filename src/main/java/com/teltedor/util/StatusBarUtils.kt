/*
 * Reads the status bar height in pixels from the platform's dimension resource, or 0 when that
 * resource is absent.
 */
package com.teltedor.util

import android.content.Context

object StatusBarUtils {
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
