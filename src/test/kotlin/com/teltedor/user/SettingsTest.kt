/*
 * Both tests reach SettingsActivity from the user centre through open, each with a fresh
 * passenger. The first checks the version text, grows the cache so its size shows in KB, and
 * clears it through a confirm dialog back to 0.00B. It then checks the about screen's version and
 * logs out. The second closes the account through UnSubscribeDialog. Both must end with no access
 * token in Caches and the settings activity finishing, but logout goes to LoginActivity while
 * closing the account goes to MainActivity.
 */
package com.teltedor.user

import android.content.Intent
import com.teltedor.R
import com.teltedor.ui.activity.MainActivity
import com.teltedor.ui.dialog.BottomAlertDialog
import com.teltedor.ui.dialog.UnSubscribeDialog
import com.teltedor.ui.login.LoginActivity
import com.teltedor.ui.setting.AboutActivity
import com.teltedor.ui.setting.SettingsActivity
import com.teltedor.util.Caches
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import com.teltedor.ui.user.UserActivity as UserCentre

/** The settings show the version, clear the cache, log out to the login screen and close the account. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private fun open(): SettingsActivity {
        Passenger.login()
        val centre = Robolectric.buildActivity(UserCentre::class.java).setup().get()
        tap(centre.findViewById(R.id.tv_setting))
        return Robolectric.buildActivity(SettingsActivity::class.java, nextStarted(centre, SettingsActivity::class.java))
            .setup().get()
    }

    @Test
    fun clearCacheAndLogout() {
        val activity = open()
        // no upgrade is offered, so the version row shows the installed version
        assertEquals("当前为最新版本 V1.0.0.1", activity.binding.tvVersion.text.toString())
        // The 2048 bytes make the size 2 KB, past the byte range, so the text ends in KB.
        // setCacheSize is called again because the file was written after the screen opened.
        File(activity.cacheDir, "pictures").writeBytes(ByteArray(2048))
        activity.setCacheSize()
        assertTrue(activity.binding.tvCacheSize.text.endsWith("KB"))
        tap(activity.binding.rlClearCache)
        // BottomAlertDialog is used here and again for logout; dialog returns the first shown
        // instance that has a view, so each confirm tap goes to the dialog just opened.
        tap(activity.dialog<BottomAlertDialog>().requireView().findViewById(R.id.btn_confirm))
        waitForToast("清除缓存成功")
        assertEquals("0.00B", activity.binding.tvCacheSize.text.toString())

        tap(activity.binding.rlAbout)
        val about = Robolectric.buildActivity(AboutActivity::class.java, nextStarted(activity, AboutActivity::class.java)).setup().get()
        assertEquals("V1.0.0", about.binding.tvVersion.text.toString())

        tap(activity.binding.btnLogout)
        tap(activity.dialog<BottomAlertDialog>().requireView().findViewById(R.id.btn_confirm))
        val login = nextStarted(activity, LoginActivity::class.java)
        // Only the NEW_TASK bit is tested, so other flags on the login intent may be set as well.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertNull(Caches.accessToken)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closeAccount() {
        val activity = open()
        tap(activity.binding.rlUnsubscribe)
        // Unlike logout, closing the account must start MainActivity, which nextStarted checks by
        // class name before the token and finishing checks.
        tap(activity.dialog<UnSubscribeDialog>().requireView().findViewById(R.id.btn_confirm))
        nextStarted(activity, MainActivity::class.java)
        assertNull(Caches.accessToken)
        assertTrue(activity.isFinishing)
    }
}
