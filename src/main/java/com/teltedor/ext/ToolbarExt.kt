package com.teltedor.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.teltedor.ui.helper.ToolbarManager

/**
 * ToolbarManager.initToolbar for a screen that holds its toolbar itself: the title, and the up
 * button calling onBack (or going back).
 */
fun Toolbar.initToolbar(activity: AppCompatActivity, title: String, onBack: (() -> Unit)? = null) {
    val toolbar = this
    object : ToolbarManager {
        override val toolbar = toolbar
    }.initToolbar(activity, title, navigationClick = onBack)
}
