/*
 * Maps the saved choice to a Locale. Codes 1 to 3 give fixed locales. Code 0, or any other code,
 * returns the saved system tag, or Locale.getDefault when no tag is saved or the context is null.
 */
package com.quabenix.common.local

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

/**
 * The language the user picked: 0 follows the system, 1 Simplified Chinese, 2 Traditional
 * Chinese, 3 English. The choice and the system's own language are saved in preferences.
 */
object LocalManager {
    private const val PREFS = "multi_language"
    private const val KEY_SELECT = "select_language"
    private const val KEY_SYSTEM = "system_language"

    private val names = arrayOf("跟随系统", "简体中文", "繁體中文", "English")

    private fun prefs(context: Context) =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun saveSelectLanguage(context: Context, select: Int) {
        prefs(context).edit().putInt(KEY_SELECT, select).apply()
    }

    fun getSelectLanguage(context: Context?): String {
        // A null context reads as choice 0.
        val select = context?.let { prefs(it).getInt(KEY_SELECT, 0) } ?: 0
        // names is indexed directly, so the saved choice must be 0 to 3.
        return names[select]
    }

    fun saveSystemCurrentLanguage(context: Context) {
        saveSystemCurrentLanguage(context, context.resources.configuration)
    }

    fun saveSystemCurrentLanguage(context: Context, newConfig: Configuration) {
        // Saved as a language tag such as zh-CN, which forLanguageTag turns back into a Locale.
        prefs(context).edit().putString(KEY_SYSTEM, systemLocale(newConfig).toLanguageTag()).apply()
    }

    fun getSetLanguageLocale(context: Context?): Locale {
        context ?: return Locale.getDefault()
        return when (prefs(context).getInt(KEY_SELECT, 0)) {
            1 -> Locale.SIMPLIFIED_CHINESE
            2 -> Locale.TRADITIONAL_CHINESE
            3 -> Locale.ENGLISH
            else -> prefs(context).getString(KEY_SYSTEM, null)?.let { Locale.forLanguageTag(it) }
                ?: Locale.getDefault()
        }
    }

    /**
     * From API 24 the first locale of the list is taken; earlier versions have only the single
     * deprecated field.
     */
    @Suppress("DEPRECATION")
    private fun systemLocale(config: Configuration): Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales[0] else config.locale
}
