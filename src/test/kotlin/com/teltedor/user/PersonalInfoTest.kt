/*
 * Opens the personal info screen through the user centre's edit link, then saves a nickname and a
 * gender through their dialogs. The nickname dialog first refuses an empty name with a toast. The
 * gender picker is set to value 1 and confirmed. Each change is checked on the screen's text view
 * and then in the backend's user info.
 */
package com.teltedor.user

import android.widget.EditText
import com.teltedor.R
import com.teltedor.ui.activity.UserActivity
import com.teltedor.ui.dialog.GenderSelector
import com.teltedor.ui.dialog.NicknameEditor
import com.teltedor.waitUntil
import kotlinx.android.synthetic.main.picker_text.view.pickerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.teltedor.ui.user.UserActivity as UserCentre

/** The user centre's edit opens the personal info, where nickname and gender are saved. */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoTest {
    @Test
    fun editNicknameAndGender() {
        Passenger.login()
        val centre = Robolectric.buildActivity(UserCentre::class.java).setup().get()
        tap(centre.findViewById(R.id.tv_edit))
        // Two classes are named UserActivity: the user centre is imported as UserCentre, and this
        // is the personal info screen it starts.
        val intent = nextStarted(centre, UserActivity::class.java)
        val activity = Robolectric.buildActivity(UserActivity::class.java, intent).setup().get()

        tap(activity.binding.rlNickname)
        val editor = activity.dialog<NicknameEditor>()
        tap(editor.requireView().findViewById(R.id.btn_confirm))
        waitForToast("请输入昵称")
        editor.requireView().findViewById<EditText>(R.id.et_name).setText("小明")
        tap(editor.requireView().findViewById(R.id.btn_confirm))
        waitUntil { activity.binding.tvNickname.text == "小明" }

        tap(activity.binding.rlGender)
        val selector = activity.dialog<GenderSelector>()
        selector.requireView().pickerView.value = 1
        tap(selector.requireView().findViewById(R.id.btn_confirm))
        waitUntil { activity.binding.tvGender.text == "女" }

        // Polling gives the gender save time to reach the backend. The nickname, saved earlier, is
        // then read once.
        waitUntil { Passenger.info().get("sex").asInt == 1 }
        assertEquals("小明", Passenger.info().get("nickName").asString)
    }
}
