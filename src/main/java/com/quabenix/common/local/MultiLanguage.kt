/*
 * A listener passed to init decides the locale; without one, LocalManager does. setLocal returns a
 * new context for the caller to use, whereas setApplicationLanguage changes the application's
 * resources in place.
 */
package com.quabenix.common.local

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies the locale that the listener chooses to the application and to each context it wraps.
 */
object MultiLanguage {
    private var listener: LanguageLocalListener? = null

    fun init(listener: LanguageLocalListener) {
        this.listener = listener
    }

    private fun locale(context: Context?): Locale =
        listener?.getSetLanguageLocale(context) ?: LocalManager.getSetLanguageLocale(context)

    fun setLocal(context: Context): Context {
        // Copied so that the original context's configuration stays untouched.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale(context))
        return context.createConfigurationContext(config)
    }

    @Suppress("DEPRECATION")
    fun setApplicationLanguage(context: Context) {
        val resources = context.applicationContext.resources
        // The live configuration object is changed, then pushed back through the deprecated
        // updateConfiguration.
        val config = resources.configuration
        config.setLocale(locale(context))
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    fun onConfigurationChanged(context: Context) {
        setApplicationLanguage(context)
    }
}
