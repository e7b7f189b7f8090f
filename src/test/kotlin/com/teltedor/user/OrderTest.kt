/*
 * Creates one paid express trip and one live taxi order for a fresh passenger, then opens
 * OrderActivity through the user centre's order entry. It waits until each list holds one row and
 * checks the car type labels in screen order. Tapping each row must start TripActivity with that
 * row's order id, and the invoicing menu item must start InvoiceActivity.
 */
package com.teltedor.user

import androidx.recyclerview.widget.RecyclerView
import com.teltedor.R
import com.teltedor.settleUntil
import com.teltedor.ui.activity.InvoiceActivity
import com.teltedor.ui.activity.OrderActivity
import com.teltedor.ui.activity.TripActivity
import com.teltedor.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.teltedor.ui.user.UserActivity as UserCentre

/** The trip records list the trips under way and the finished ones; a row opens its trip. */
@RunWith(RobolectricTestRunner::class)
class OrderTest {
    @Test
    fun tripRecords() {
        Passenger.login()
        val finished = Passenger.paidTrip()
        // The taxi order is never advanced, so it stays among the unfinished trips. The paidTrip
        // order, by contrast, was advanced six times and paid.
        val live = Passenger.backend("speed/sendTaxiOrder", """{"carTypeId":1,"startLocation":"C","startPoint":"22.5431,114.0579",
            "endLocation":"D","endPoint":"22.6,114.1","pretype":0}""").getAsJsonObject("data").get("orderId").asInt

        val centre = Robolectric.buildActivity(UserCentre::class.java).setup().get()
        tap(centre.findViewById(R.id.fl_order))
        // nextStarted checks the started intent's class first, and building from that intent gives
        // OrderActivity whatever extras the centre put in it.
        val activity = Robolectric.buildActivity(OrderActivity::class.java, nextStarted(centre, OrderActivity::class.java))
            .setup().get()
        val rows = { id: Int -> activity.findViewById<RecyclerView>(id) }
        settleUntil { rows(R.id.rv_unfinished_orders).childCount == 1 && rows(R.id.rv_finished_orders).childCount == 1 }
        val texts = visibleTexts(activity.window.decorView)
        // Filtering keeps only the two type labels. The expected list requires the live taxi
        // order's label to come before the paid express trip's label.
        assertEquals(listOf("出租车", "快车"), texts.filter { it == "出租车" || it == "快车" })

        tap(rows(R.id.rv_unfinished_orders).getChildAt(0))
        // The default of -1 makes a missing extra fail the comparison rather than throw.
        assertEquals(live, nextStarted(activity, TripActivity::class.java).getIntExtra("orderId", -1))
        tap(rows(R.id.rv_finished_orders).getChildAt(0))
        assertEquals(finished, nextStarted(activity, TripActivity::class.java).getIntExtra("orderId", -1))

        shadowOf(activity).clickMenuItem(R.id.item_invoicing)
        nextStarted(activity, InvoiceActivity::class.java)
    }
}
