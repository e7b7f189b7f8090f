/*
 * Drives CertificationActivity for a freshly logged-in passenger. Each submit must raise the toast
 * for the first empty field, name before ID number. A full submit must reach the backend's user
 * info. A second activity must then come up read-only with the saved data.
 */
package com.teltedor.user

import com.teltedor.ui.activity.CertificationActivity
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Real-name verification checks name then ID number, submits, then shows it read-only. */
@RunWith(RobolectricTestRunner::class)
class CertificationTest {
    @Test
    fun verifyRealName() {
        Passenger.login()
        val activity = Robolectric.buildActivity(CertificationActivity::class.java).setup().get()
        val b = activity.binding
        tap(b.btnSubmit)
        waitForToast("姓名不能为空")
        b.etName.setText("张三")
        tap(b.btnSubmit)
        waitForToast("身份证号不能为空")
        b.etNo.setText("110101199001011234")
        tap(b.btnSubmit)
        waitForToast("实名认证已提交")
        assertEquals("张三", Passenger.info().get("realName").asString)

        // The test waits for the name field to turn disabled before it reads the ID number and the
        // button, so those checks run against the loaded state rather than the empty form.
        val again = Robolectric.buildActivity(CertificationActivity::class.java).setup().get()
        waitUntil { !again.binding.etName.isEnabled }
        assertEquals("110101199001011234", again.binding.etNo.text.toString())
        assertFalse(again.binding.btnSubmit.isShown)
    }
}
