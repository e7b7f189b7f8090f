/*
 * Lets MultiLanguage ask for the locale to apply instead of LocalManager.
 */
package com.quabenix.common.local

import android.content.Context
import java.util.Locale

interface LanguageLocalListener {
    fun getSetLanguageLocale(context: Context?): Locale
}
