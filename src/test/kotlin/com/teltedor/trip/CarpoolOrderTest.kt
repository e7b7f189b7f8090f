/*
 * Opens a carpool order that is waiting for its deposit, checks the deposit and the countdown,
 * leaves a WeChat payment unpaid, then cancels through the more-menu and checks that the server
 * status is cancelled.
 */
package com.teltedor.trip

import com.teltedor.R
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** A carpool waiting for its deposit: countdown, paying, cancelling. */
@RunWith(RobolectricTestRunner::class)
class CarpoolOrderTest : TripTest() {
    @Test
    fun depositCountdownPayAndCancel() {
        val id = passenger.intercityOrder(seats = "b1")
        // The deposit is in cents and shown with two decimals: 3000 becomes "30.00".
        val deposit = passenger.order(id).get("prePayFee").asInt
        val trip = openTrip(1, id)
        val activity = trip.get()
        waitUntil { "待支付订金" in trip.texts() }
        val texts = trip.texts()
        assertTrue(texts.any { it.startsWith("订金：￥ " + String.format("%.2f", deposit / 100f)) })
        assertTrue(activity.findViewById<android.widget.TextView>(R.id.tv_countdown).text.endsWith("秒"))

        // the deposit by WeChat Pay: left unpaid
        trip.click(R.id.ll_pay)
        // The payment is left unpaid, so the order still waits for its deposit when it is
        // cancelled.
        trip.page.payLeftUnpaid(R.id.rb_wechat).dismiss()

        trip.click(R.id.btn_more)
        waitUntil { ShadowPopupMenu.getLatestPopupMenu() != null }
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup is not drawn in the test, so its click listener is called directly with the
        // cancel item.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.item_cancel))
        trip.page.cancelWithTheFirstReason()

        waitUntil { "您已取消订单" in trip.texts() }
        // -1 is the cancelled status on the server.
        assertEquals(-1, passenger.order(id).get("status").asInt)
    }
}
