package com.teltedor.ext

import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.teltedor.R

/**
 * Makes this base_toolbar the activity's action bar with [title]; its up button runs [onBack], or
 * goes back when none is given.
 */
fun Toolbar.initToolbar(activity: AppCompatActivity, title: String, onBack: (() -> Unit)? = null) {
    activity.setSupportActionBar(this)
    activity.supportActionBar?.setDisplayShowTitleEnabled(false)
    findViewById<TextView>(R.id.tv_title).text = title
    findViewById<ImageButton>(R.id.btn_up).setOnClickListener {
        onBack?.invoke() ?: activity.onBackPressedDispatcher.onBackPressed()
    }
}
