package com.teltedor.trip

import android.app.Activity
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.ui.activity.TripActivity
import com.teltedor.util.PayPalHelper
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Paying at the end of a trip. */
@RunWith(RobolectricTestRunner::class)
class PayTest : TripTest() {
    /** An express ride at its end, waiting for payment, on its trip page. */
    private fun awaitingPayment(): Pair<Int, ActivityController<TripActivity>> {
        val id = passenger.expressOrder()
        passenger.advance(id, 6)
        val trip = openTrip(0, id)
        waitUntil { "[去支付]" in trip.texts() }
        return id to trip
    }

    @Test
    fun theBillingServiceAnswersUnpaidUntilTheOrderIsPaid() {
        val (id, trip) = awaitingPayment()
        val voice = openTrip(3, id)
        waitUntil { "[去支付]" in voice.texts() }

        trip.click(R.id.btn_pay)
        // an express ride pays by Alipay on the commonTimeAddTime endpoint: left unpaid
        val pay = trip.page.payLeftUnpaid(R.id.rb_alipay)
        val fee = passenger.order(id).get("payFee").asInt
        assertTrue(String.format("%.2f元", fee / 100f) in pay.texts())
        assertEquals(50, passenger.order(id).get("status").asInt)

        // paid elsewhere (the admin hook): event 200 brings the order to the rating step
        TestBackend.call("admin/pay/$id")
        waitUntil { "[评价司机]" in trip.texts() }
        // paid: neither page offers to pay again
        assertFalse("[去支付]" in trip.texts())
        waitUntil { "[评价司机]" in voice.texts() }
        assertFalse("[去支付]" in voice.texts())
    }

    @Test
    fun payPalsAnswerIsShownByThePage() {
        val (_, trip) = awaitingPayment()
        trip.page.onActivityResult(PayPalHelper.REQUEST_CODE_PAYMENT, Activity.RESULT_CANCELED, null)
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast())
        trip.page.onActivityResult(PayPalHelper.REQUEST_CODE_PAYMENT, Activity.RESULT_OK, null)
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())
    }
}
