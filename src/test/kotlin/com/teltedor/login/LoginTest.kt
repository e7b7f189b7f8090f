/*
 * Tests every login path LoginActivity offers against the test backend: a new phone with an SMS
 * code, a known phone with its password, a forgotten password, and a WeChat user who binds a
 * phone. screen() finds the current destination of the activity's nav host and view() looks ids up
 * only in that screen, so each step waits for the right fragment before touching its views. SMS
 * codes come from the backend's admin endpoint through smsCode. Caches, the WeChat profile on
 * JShareInterface and the socket listener are shared singletons, reset in setUp or cleared before
 * a fresh LoginActivity is built. Every successful path ends in assertLoggedIn.
 */
package com.teltedor.login

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.wechat.Wechat
import cn.jpush.android.api.JPushInterface
import com.quabenix.socket.netty.SocketClient
import com.quabenix.socket.netty.SocketListener
import com.teltedor.PassengerApp
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.ext.onClickWithAuth
import com.teltedor.manager.PushManager
import com.teltedor.service.SocketService
import com.teltedor.ui.activity.BrowserActivity
import com.teltedor.ui.activity.H5Config
import com.teltedor.ui.activity.MainActivity
import com.teltedor.ui.fragment.BindFragment
import com.teltedor.ui.fragment.PasswordFragment
import com.teltedor.ui.fragment.VerifyFragment
import com.teltedor.ui.login.LoginActivity
import com.teltedor.util.Caches
import com.teltedor.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The login jobs from LoginActivity, against the stand-in backend, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Replaced whenever a test starts a second login; screen() and view() always read the current
     * one.
     */
    private lateinit var activity: LoginActivity
    /**
     * Written by the socket listener and polled by assertLoggedIn; a copy-on-write list lets those
     * run on different threads.
     */
    private val socketFrames = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        TestBackend.url
        // Clears the WeChat profile so each test starts with no WeChat user signed in; the WeChat
        // test relies on its first tap failing.
        JShareInterface.setUserProfile(Wechat.Name, null)
        // Keeps every non-null socket message; assertLoggedIn looks here for the frame with event
        // 3.
        SocketClient.instance.setListener(object : SocketListener {
            override fun onServiceStatusConnectChanged(statusCode: Int) {}
            override fun onMessageResponse(message: String?) {
                message?.let { socketFrames += it }
            }
        })
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    @Test
    fun j1ActionNeedingAUserOpensLoginAndANewPhoneGoesToTheCode() {
        // With no user logged in, onClickWithAuth starts LoginActivity for a result instead of
        // running its block.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val order = Button(main).apply { onClickWithAuth { text = "ordered" } }
        order.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component?.className)

        // The rest of the flow runs on the LoginActivity built in setUp, not on the one the intent
        // would start.
        enterPhone("13800138001")
        waitUntil { screen() is VerifyFragment }
    }

    @Test
    fun j2j3NewPhoneLogsInWithTheSmsCodeAndSetsAPassword() {
        val phone = "13800138002"
        enterPhone(phone)
        waitUntil { screen() is VerifyFragment }
        // The resend button's countdown text shows the code request went through.
        waitUntil { view<Button>(R.id.btn_resend).text.contains("秒后重新获取") }
        enterCode(phone)
        waitUntil { screen() is PasswordFragment }
        // tv1's title tells the set-password screen, for a new phone, from the enter-password
        // screen for a known one.
        assertEquals("设置登录密码", view<TextView>(R.id.tv1).text)
        setPassword("abcd1234")
        assertLoggedIn(phone)
    }

    @Test
    fun j3KnownPhoneLogsInWithItsPassword() {
        val phone = "13800138003"
        toPasswordLogin(phone, "pass#word1")
        assertEquals("请输入登录密码", view<TextView>(R.id.tv1).text)
        setPassword("pass#word1")
        assertLoggedIn(phone)
    }

    @Test
    fun j2ForgottenPasswordIsSetAgainWithAnSmsCode() {
        val phone = "13800138008"
        toPasswordLogin(phone, "abcd1234")
        view<TextView>(R.id.tv_forget_password).performClick()
        waitUntil { screen() is VerifyFragment }
        enterCode(phone)
        waitUntil { screen() is PasswordFragment && view<TextView>(R.id.tv1).text == "设置登录密码" }
        setPassword("new#pass1")
        assertLoggedIn(phone)
    }

    @Test
    fun j4j5WechatUserBindsAPhoneThenLogsInWithWechat() {
        view<Button>(R.id.btn_wechat_login).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wechat: no user signed in" }

        // A profile whose openid and unionid the backend has not seen yet, so login goes to the
        // bind screen.
        JShareInterface.setUserProfile(Wechat.Name, """{"city":"深圳","country":"CN","headimgurl":"",
            "language":"zh_CN","nickname":"微信用户","openid":"o-1","province":"广东","sex":1,"unionid":"u-1"}""")
        view<Button>(R.id.btn_wechat_login).performClick()
        waitUntil { screen() is BindFragment }
        val phone = "13800138004"
        view<EditText>(R.id.et_phone).setText(phone)
        view<Button>(R.id.btn_next).performClick()
        waitUntil { screen() is VerifyFragment }
        enterCode(phone)
        waitUntil { screen() is PasswordFragment }
        setPassword("abcd1234")
        assertLoggedIn(phone)

        // Once the phone is bound, a fresh login with the same WeChat profile goes straight
        // through with no bind or code.
        Caches.clear()
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        view<Button>(R.id.btn_wechat_login).performClick()
        assertLoggedIn(phone)
    }

    @Test
    fun j6TheAgreementsOpenInTheBrowser() {
        val terms = view<CheckBox>(R.id.tv3)
        // The checkbox text carries clickable spans; the first must open the user agreement URL.
        val links = (terms.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        links.first().onClick(terms)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(H5Config.USER_H5, intent.getStringExtra("url"))

        // The browser is built from the captured intent and must load that same URL into its web
        // view.
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        assertEquals(H5Config.USER_H5, shadowOf(browser.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun termsUntickedAndABadNumberAreRefused() {
        view<EditText>(R.id.et_phone).setText("13800138005")
        // With the terms unticked, the request is refused before the number is even checked.
        view<Button>(R.id.btn_code).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "请勾选条款" }

        view<CheckBox>(R.id.tv3).isChecked = true
        view<EditText>(R.id.et_phone).setText("12345")
        view<Button>(R.id.btn_code).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "号码格式错误" }
    }

    @Test
    fun aWrongCodeAndAWeakPasswordAreRefused() {
        val phone = "13800138006"
        enterPhone(phone)
        waitUntil { screen() is VerifyFragment }
        waitUntil { smsCode(phone) != null }
        // A code sure to be wrong: 000000, or 111111 when 000000 happens to be the real code.
        typeCode("000000".takeIf { it != smsCode(phone) } ?: "111111")
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertTrue(screen() is VerifyFragment)

        enterCode(phone)
        waitUntil { screen() is PasswordFragment }
        // Four characters are too short, so the button stays disabled.
        view<EditText>(R.id.et_password).setText("ab12")
        assertFalse(view<Button>(R.id.btn_login).isEnabled)
        // the validator takes up to 20 characters, and so does the button
        view<EditText>(R.id.et_password).setText("abb417c589df0064a3")
        assertTrue(view<Button>(R.id.btn_login).isEnabled)
        // Eight letters pass the length check, so the button is enabled, but the validator refuses
        // a password with only one kind of character.
        view<EditText>(R.id.et_password).setText("abcdefgh")
        view<Button>(R.id.btn_login).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "必须包含数字、字母、符号中至少2种元素" }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val phone = "13800138007"
        toPasswordLogin(phone, "abcd1234")
        setPassword("abcd12345")
        waitUntil { ShadowToast.getTextOfLatestToast() == "手机号或密码错误" }
        assertFalse(activity.isFinishing)
    }

    /**
     * The nav host's primary navigation fragment is the screen now shown; null before navigation
     * has set one.
     */
    private fun screen(): Fragment? {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    /**
     * Fails on the !! when no screen is shown yet.
     */
    private fun <T : View> view(id: Int): T = screen()!!.requireView().findViewById(id)

    private fun enterPhone(phone: String) {
        view<EditText>(R.id.et_phone).setText(phone)
        // Ticks the terms each time, because the code button refuses while they are unticked.
        view<CheckBox>(R.id.tv3).isChecked = true
        view<Button>(R.id.btn_code).performClick()
    }

    /** The last code sent to the phone, as the picker's full number (86...). */
    private fun smsCode(phone: String): String? =
        JSONObject(TestBackend.call("admin/users/86$phone/sms", post = false)).let { if (it.isNull("data")) null else it.getString("data") }

    private fun typeCode(code: String) {
        // Clears all six boxes first so digits from an earlier attempt do not stay, then types one
        // digit per box; the code needs at least six characters.
        val boxes = listOf(R.id.etCode1, R.id.etCode2, R.id.etCode3, R.id.etCode4, R.id.etCode5, R.id.etCode6)
        boxes.forEach { view<EditText>(it).setText("") }
        boxes.forEachIndexed { i, id -> view<EditText>(id).setText(code[i].toString()) }
    }

    private fun enterCode(phone: String) {
        // The code is sent asynchronously, so wait until the backend has one for the phone.
        waitUntil { smsCode(phone) != null }
        typeCode(smsCode(phone)!!)
    }

    private fun setPassword(password: String) {
        view<EditText>(R.id.et_password).setText(password)
        view<Button>(R.id.btn_login).performClick()
    }

    /**
     * The whole new-phone flow, waiting until the login screen closes.
     */
    private fun signUp(phone: String, password: String) {
        enterPhone(phone)
        waitUntil { screen() is VerifyFragment }
        enterCode(phone)
        waitUntil { screen() is PasswordFragment }
        setPassword(password)
        waitUntil { activity.isFinishing }
    }

    /** Signs the phone up with the password, then starts a new login with it: to the password screen. */
    private fun toPasswordLogin(phone: String, password: String) {
        signUp(phone, password)
        // Drops the tokens from the sign-up so the new LoginActivity starts logged out.
        Caches.clear()
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        enterPhone(phone)
        waitUntil { screen() is PasswordFragment }
    }

    /** Tokens stored, the user in AppViewModel, push alias set, socket service started and authenticated, RESULT_OK. */
    private fun assertLoggedIn(phone: String) {
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Takes the next started service; the login must have started SocketService.
        assertEquals(SocketService::class.java.name, shadowOf(activity).nextStartedService?.component?.className)
        assertTrue(Caches.accessToken!!.isNotEmpty() && Caches.refreshToken!!.isNotEmpty())
        val user = (RuntimeEnvironment.getApplication() as PassengerApp).shareViewModel.userInfo.value!!
        assertEquals("86$phone", user.phone)
        // The push alias is the prefix Teltedor followed by the user id, for example Teltedor42
        // for id 42.
        assertEquals("Teltedor${user.id}", JPushInterface.alias)
        // asking for the alias leaves it bound
        PushManager.getAlias()
        assertEquals("Teltedor${user.id}", JPushInterface.alias)
        // Each try asks the backend to push event 3 and waits 50 ms; the frame only arrives once
        // the socket has authenticated, so retrying covers the connect delay.
        waitUntil {
            TestBackend.call("admin/users/86$phone/push?event=3")
            Thread.sleep(50)
            socketFrames.any { it.contains("\"event\":3") }
        }
    }
}
