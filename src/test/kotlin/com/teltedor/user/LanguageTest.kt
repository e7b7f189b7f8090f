/*
 * Hosts SettingsFragment in a plain AppCompatActivity and opens the language switcher from its
 * row. It sets the picker value to 3 and confirms. One confirm must have three effects:
 * LocalManager stores English for the host, MainActivity is started with FLAG_ACTIVITY_CLEAR_TASK,
 * and Configuration.currLocale becomes Locale.ENGLISH.
 */
package com.teltedor.user

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.quabenix.common.Configuration
import com.quabenix.common.local.LocalManager
import com.teltedor.R
import com.teltedor.ui.activity.MainActivity
import com.teltedor.ui.dialog.LanguageSwitcher
import com.teltedor.ui.fragment.SettingsFragment
import kotlinx.android.synthetic.main.switcher_language.view.pickerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * The settings' language row picks English, which is saved and MainActivity starts again in
 * it. SettingsFragment has no host in the app (README), so the test hosts it.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun switchToEnglish() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its rl_language row already exists
        // when the next line looks it up.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment()).commitNow()
        tap(host.findViewById(R.id.rl_language))
        val switcher = host.dialog<LanguageSwitcher>()
        switcher.requireView().pickerView.value = 3
        tap(switcher.requireView().findViewById(R.id.btn_confirm))

        assertEquals("English", LocalManager.getSelectLanguage(host))
        val restart = shadowOf(host).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // Masking with the flag checks only that bit, so other flags on the restart intent do not
        // affect the assertion.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals(Locale.ENGLISH, Configuration.currLocale)
    }
}
