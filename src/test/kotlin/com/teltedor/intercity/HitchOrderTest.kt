/*
 * Robolectric tests of HitchOrderFragment inside HitchActivity, which is opened by order id. open
 * treats a non-empty price text as the sign that the order has loaded. The first test creates a
 * hitch trip and a joined order through TestBackend and checks the unpaid buttons. It opens the
 * payment dialog, then the dial action from the service menu. Finally it pays on the backend and
 * waits for the open page to reload into its in-trip state. The second test opens an order the
 * backend does not know and checks that the service menu starts nothing.
 */
package com.teltedor.intercity

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.service.SocketService
import com.teltedor.ui.activity.HitchActivity
import com.teltedor.ui.dialog.PaymentDialog
import com.teltedor.ui.fragment.HitchOrderFragment
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The hitch order page: its detail, the service phone, pay and cancel by status; it follows its order's changes. */
@RunWith(RobolectricTestRunner::class)
class HitchOrderTest {
    private fun open(orderId: Int): Pair<HitchActivity, HitchOrderFragment> {
        val intent = Intent(RuntimeEnvironment.getApplication(), HitchActivity::class.java).putExtra("orderId", orderId)
        val activity = Robolectric.buildActivity(HitchActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val page = host.childFragmentManager.primaryNavigationFragment as HitchOrderFragment
        waitUntil { page.binding.tvPrice.text.isNotEmpty() }
        return activity to page
    }

    @Test
    fun manageAHitchOrder() {
        TestBackend.login("13900001501")
        // SocketService is created and started so the order change that follows the admin payment
        // can reach the open page.
        Robolectric.buildService(SocketService::class.java).create().startCommand(0, 1)
        val time = System.currentTimeMillis()
        // Creates a hitch trip from orientation 1 to 3 with three seats, then joins one seat of it
        // at the same start time; the returned orderId is what the page opens.
        val trip = TestBackend.data("admin/hitch?start=1&end=3&seats=3&carTypeId=1&startTime=$time").asJsonObject.get("id").asInt
        val orderId = TestBackend.data("intercity/joinIntercityOrder", body = """{"orderId":$trip,"joinSeatNum":1,
            "startLocation":"福田口岸","endLocation":"尖沙咀","startOrientation":1,"endOrientation":3,
            "startPoint":"22.5167,114.0700","endPoint":"22.2988,114.1722","startTime":$time}""").asJsonObject.get("orderId").asInt

        val (activity, unpaid) = open(orderId)
        // The from line is 深圳 followed by the location sent, so that prefix is removed before
        // comparing.
        assertEquals("福田口岸", unpaid.binding.tvFrom.text.removePrefix("深圳"))
        assertEquals("取消订单", unpaid.binding.button1.text.toString())
        assertEquals("线上支付", unpaid.binding.button2.text.toString())
        unpaid.binding.button2.performClick()
        waitUntil { unpaid.childFragmentManager.fragments.any { it is PaymentDialog } }

        shadowOf(activity).clickMenuItem(R.id.menu_service)
        // The service menu dials a phone, shown by the next started intent carrying ACTION_DIAL.
        waitUntil { shadowOf(activity).nextStartedActivity?.action == Intent.ACTION_DIAL }

        // paid elsewhere: the order change (event 200) reloads the open page
        TestBackend.call("admin/pay/$orderId")
        waitUntil { unpaid.binding.button2.text.toString() == "行程中" }
        assertEquals("回到首页", unpaid.binding.button1.text.toString())
    }

    /** Until the page has its order (here one the backend does not know) the service menu does nothing. */
    @Test
    fun theServiceMenuWaitsForTheOrder() {
        TestBackend.login("13900001502")
        val intent = Intent(RuntimeEnvironment.getApplication(), HitchActivity::class.java).putExtra("orderId", 999_999)
        val activity = Robolectric.buildActivity(HitchActivity::class.java, intent).setup().get()
        // Gives the failing order load time to finish before the click. The looper is idled so any
        // activity the click started would already be queued.
        Thread.sleep(500)
        shadowOf(activity).clickMenuItem(R.id.menu_service)
        shadowOf(activity.mainLooper).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
