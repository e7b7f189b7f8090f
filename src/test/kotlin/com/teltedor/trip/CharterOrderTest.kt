package com.teltedor.trip

import com.teltedor.R
import com.teltedor.ui.fragment.NaviFragment
import com.teltedor.waitUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A charter by the hour waiting for payment: its terms, paying, cancelling. */
@RunWith(RobolectricTestRunner::class)
class CharterOrderTest : TripTest() {
    @Test
    fun showsTheTermsPaysAndCancels() {
        val id = passenger.api("commonTime/sendCommonTimeOrder", """{"carTypeId":1,"useCarTime":2,
            "startLocation":"深圳市民中心","startPoint":"${Passenger.START}"}""").getAsJsonObject("data").get("orderId").asInt
        val trip = openTrip(2, id)
        waitUntil { "经济型" in trip.texts() }
        assertTrue(trip.texts().containsAll(listOf("可坐4人", "预约用车2小时", "60.00元/小时（含20公里）", "120.00元")))

        // by PayPal: the billing service gives no PayPal token, the charter stays unpaid
        trip.click(R.id.btn_pay)
        trip.page.payLeftUnpaid(R.id.rb_paypal).dismiss()

        trip.click(R.id.btn_cancel)
        trip.page.cancelWithTheFirstReason()

        // a cancelled charter is shown on the first page
        waitUntil { trip.page is NaviFragment && "订单已取消" in trip.texts() }
    }
}
