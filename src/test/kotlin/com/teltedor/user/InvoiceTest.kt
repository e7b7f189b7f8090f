/*
 * Walks one paid trip through InvoiceActivity. The steps are the order list, selecting the trip,
 * the title form with its empty-title check, submitting, and the history that links back to the
 * trip. The expected amount comes from the order's totalFee in cents. It must appear in the list
 * row, in the selection summary and in the history entry. Every step waits with settleUntil, since
 * the screen changes after each tap.
 */
package com.teltedor.user

import androidx.recyclerview.widget.RecyclerView
import com.teltedor.R
import com.teltedor.settleUntil
import com.teltedor.ui.activity.InvoiceActivity
import com.teltedor.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A paid trip is invoiced, then found in the history with its trip, at the amount paid. */
@RunWith(RobolectricTestRunner::class)
class InvoiceTest {
    @Test
    fun invoiceAPaidTrip() {
        Passenger.login()
        val trip = Passenger.paidTrip()
        // totalFee is in cents: for example 2350 / 100.0 gives 23.5, which formats as 23.50
        // followed by the yuan sign, the form the screen shows.
        val paid = "%.2f元".format(Passenger.backend("order/orderDetail/$trip").getAsJsonObject("data").get("totalFee").asInt / 100.0)

        val activity = Robolectric.buildActivity(InvoiceActivity::class.java).setup().get()
        // A lambda, so the RecyclerView is looked up again after each step. In the last wait it
        // may not exist yet, hence the safe call there.
        val list = { activity.findViewById<RecyclerView>(R.id.rv_orders) }
        settleUntil { list().childCount == 1 }
        assertTrue(paid in visibleTexts(list()))
        tap(list().getChildAt(0))
        settleUntil { activity.findViewById<android.view.View>(R.id.btn_next).isEnabled }
        assertTrue("1个行程，共$paid" in visibleTexts(activity.window.decorView))

        tap(activity.findViewById(R.id.btn_next))
        settleUntil { activity.findViewById<android.view.View?>(R.id.et_title) != null }
        tap(activity.findViewById(R.id.btn_submit))
        waitForToast("请填写发票抬头")
        activity.findViewById<android.widget.EditText>(R.id.et_title).setText("示例公司")
        tap(activity.findViewById(R.id.btn_submit))
        settleUntil { activity.findViewById<android.view.View?>(R.id.btn_history) != null }
        // The passenger is fresh and has submitted only this invoice, so the first entry of the
        // backend's list is the one just made.
        assertEquals("示例公司", Passenger.backend("paper/paperOrderList").getAsJsonArray("data")[0].asJsonObject.get("paperTitle").asString)

        tap(activity.findViewById(R.id.btn_history))
        settleUntil { "开票中" in visibleTexts(activity.window.decorView) }
        assertTrue("1个行程，共$paid" in visibleTexts(activity.window.decorView))
        tap(activity.findViewById(R.id.tv_order))
        settleUntil { "行程详情" in visibleTexts(activity.window.decorView) && list()?.childCount == 1 }
    }
}
