package com.quabenix.cockroach.support

import android.app.Application
import android.widget.Toast

/**
 * Tells the person using the app that it keeps running in safe mode.
 */
object DebugSafeModeUI {
    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }

    fun showSafeModeUI() {
        application?.let { Toast.makeText(it, "Safe mode", Toast.LENGTH_LONG).show() }
    }
}
