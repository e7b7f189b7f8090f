/*
 * Drives the wallet screens under Robolectric against the test backend. A paid trip and a refunded
 * charter are set up through backend calls first. The wallet entry in the user centre is then
 * tapped, and the WalletActivity it starts hosts the coupon list and, after its navigation stack
 * is popped, the money records, each checked by waiting for visible texts.
 */
package com.teltedor.user

import androidx.navigation.findNavController
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.settleUntil
import com.teltedor.ui.activity.WalletActivity
import com.teltedor.visibleTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.teltedor.ui.user.UserActivity as UserCentre

/**
 * The wallet shows the balance as user/info has it, counts the coupons and lists them; the
 * money records list a paid trip.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @Test
    fun balanceCouponsAndMoneyRecords() {
        Passenger.login()
        Passenger.paidTrip()
        // a charter of two hours at 60.00 paid, then cancelled: refunded to the balance
        val charter = Passenger.backend("commonTime/sendCommonTimeOrder", """{"carTypeId":1,"useCarTime":2,
            "startLocation":"A","startPoint":"22.5431,114.0579"}""").getAsJsonObject("data").get("orderId").asInt
        // The payment has to land before the cancel, so that the cancel sees a paid order and
        // refunds it to the balance.
        TestBackend.call("admin/pay/$charter")
        Passenger.backend("order/gangAoUnSharedCancel", """{"orderId":$charter}""")
        val centre = Robolectric.buildActivity(UserCentre::class.java).setup().get()
        tap(centre.findViewById(R.id.tv_wallet))
        // Builds the activity from the intent the centre started, so the tap on the wallet entry
        // is part of what is tested.
        val activity = Robolectric.buildActivity(WalletActivity::class.java, nextStarted(centre, WalletActivity::class.java))
            .setup().get()
        val content = activity.window.decorView
        settleUntil { "1张" in visibleTexts(content) && "120.00" in visibleTexts(content) }

        tap(activity.findViewById(R.id.rl_coupon))
        settleUntil { "新人立减券" in visibleTexts(content) }
        assertTrue(visibleTexts(content).contains("优惠券"))

        activity.findNavController(R.id.nav_host_fragment).popBackStack()
        settleUntil { activity.findViewById<android.view.View?>(R.id.rl_balance) != null }
        tap(activity.findViewById(R.id.rl_balance))
        // The regex wants a negative two-decimal amount such as -12.50, the form an expense row
        // takes.
        settleUntil { "支出" in visibleTexts(content) && visibleTexts(content).any { it.matches(Regex("-\\d+\\.\\d\\d")) } }
    }
}
