/*
 * Follows the safety centre reached from the user centre. Its real-name button must start
 * CertificationActivity, its contact button SecurityActivity, and its police button a dial intent.
 * On SecurityActivity the ctv6 row opens EmergencyContactEditor, and its confirm is tapped three
 * times: refused for a missing name, refused for a missing phone, then accepted. After that the
 * row's label changes and the phone is read back from the backend.
 */
package com.teltedor.user

import android.content.Intent
import android.widget.EditText
import com.teltedor.R
import com.teltedor.ui.activity.CertificationActivity
import com.teltedor.ui.activity.SecurityActivity
import com.teltedor.ui.dialog.EmergencyContactEditor
import com.teltedor.ui.safety.SafetyActivity
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.teltedor.ui.user.UserActivity as UserCentre

/** The safety centre leads to real-name and the emergency contact, and calls the police. */
@RunWith(RobolectricTestRunner::class)
class SafetyTest {
    @Test
    fun addEmergencyContactAndCallPolice() {
        Passenger.login()
        val centre = Robolectric.buildActivity(UserCentre::class.java).setup().get()
        tap(centre.findViewById(R.id.tv_safety))
        val safety = Robolectric.buildActivity(SafetyActivity::class.java, nextStarted(centre, SafetyActivity::class.java))
            .setup().get()
        tap(safety.binding.btnAuth)
        // The certification intent is only checked, never built, so the test stays on the safety
        // screen for the next button.
        nextStarted(safety, CertificationActivity::class.java)
        tap(safety.binding.btnContact)
        val activity = Robolectric.buildActivity(SecurityActivity::class.java, nextStarted(safety, SecurityActivity::class.java))
            .setup().get()
        assertEquals("未添加", activity.binding.ctv6.text.toString())

        tap(activity.binding.ctv6)
        val editor = activity.dialog<EmergencyContactEditor>()
        // The confirm view is found once and reused for all three taps, which relies on the dialog
        // staying open through both refusals.
        val confirm = editor.requireView().findViewById<android.view.View>(R.id.btn_confirm)
        tap(confirm)
        waitForToast("请填写联系人姓名")
        editor.requireView().findViewById<EditText>(R.id.et_name).setText("李四")
        tap(confirm)
        waitForToast("请填写联系人电话")
        editor.requireView().findViewById<EditText>(R.id.et_phone).setText("13900000000")
        tap(confirm)
        waitUntil { activity.binding.ctv6.text.toString() == "已添加" }
        assertEquals("13900000000", Passenger.info().get("emergencyContactPhone").asString)

        tap(safety.binding.btnPolice)
        // ACTION_DIAL only opens the dialer with the number filled in; the test reads the intent
        // from the shadow's list of started activities.
        val dial = shadowOf(safety).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:110", dial.data.toString())
    }
}
