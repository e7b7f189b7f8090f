/*
 * Cancels orders from the trip page, with openTrip and the passenger helpers coming from TripTest.
 * One test cancels a fresh express order through the page's cancel button and checks the server
 * status; the other moves the order ahead first and expects the server to refuse the cancel and
 * leave the order as it was.
 */
package com.teltedor.trip

import androidx.recyclerview.widget.RecyclerView
import com.teltedor.R
import com.teltedor.ui.dialog.CancelOrderDialog
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Cancelling an order with one of the server's reasons. */
@RunWith(RobolectricTestRunner::class)
class CancelOrderTest : TripTest() {
    @Test
    fun cancelsWithAReason() {
        val id = passenger.expressOrder()
        val trip = openTrip(0, id)
        waitUntil { "正在为您派单" in trip.texts() }

        trip.click(R.id.tv_cancel)
        val cancel = trip.get().supportFragmentManager.dialog<CancelOrderDialog>()
        waitUntil { "[司机迟迟未到]" in cancel.texts() }
        // Picks the second reason row; waiting for the reasons text first makes sure the list is
        // loaded.
        cancel.requireView().findViewById<RecyclerView>(R.id.rv_reasons).getChildAt(1).performClick()
        cancel.requireView().click(R.id.btn_confirm)

        waitUntil { "订单已取消" in trip.texts() }
        // -1 is the status the server gives a cancelled order.
        assertEquals(-1, passenger.order(id).get("status").asInt)
    }

    @Test
    fun aRefusedCancelIsReportedAndLeavesTheOrder() {
        val id = passenger.expressOrder()
        // Moved to step 3, where the server refuses a cancel.
        passenger.advance(id, 3)
        val trip = openTrip(0, id)
        var cancelled: Boolean? = null
        // The callback is given false when the server refuses the cancel.
        CancelOrderDialog.newInstance(id).apply { setOnCancelOrder { cancelled = it } }
            .show(trip.get().supportFragmentManager, null)
        val cancel = trip.get().supportFragmentManager.dialog<CancelOrderDialog>()
        cancel.requireView().click(R.id.btn_confirm)

        waitUntil { cancelled != null }
        assertEquals(false, cancelled)
        assertEquals("当前订单状态不可取消", ShadowToast.getTextOfLatestToast())
        // The order keeps the status it had after the advance.
        assertEquals(11, passenger.order(id).get("status").asInt)
    }
}
