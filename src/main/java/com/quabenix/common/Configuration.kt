package com.quabenix.common

import java.util.Locale

/**
 * The locale the app currently shows, kept up to date by MultiLanguage's listener.
 */
object Configuration {
    var currLocale: Locale = Locale.getDefault()
}
