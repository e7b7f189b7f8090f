package com.teltedor.trip

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.ui.activity.TripActivity
import com.teltedor.ui.dialog.EvaluateDialog
import com.teltedor.waitUntil
import com.willy.ratingbar.ScaleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** Rating the driver with stars, labels and a comment. */
@RunWith(RobolectricTestRunner::class)
class EvaluateTest : TripTest() {
    /** An express ride at its end and paid, its trip page offering 评价司机. */
    private fun awaitingRating(): Pair<Int, ActivityController<TripActivity>> {
        val id = passenger.expressOrder()
        passenger.advance(id, 6)
        TestBackend.call("admin/pay/$id")
        val trip = openTrip(0, id)
        waitUntil { "[评价司机]" in trip.texts() }
        return id to trip
    }

    @Test
    fun ratesTheDriverWithStarsLabelsAndAComment() {
        val (id, trip) = awaitingRating()

        trip.click(R.id.btn_event)
        val rate = trip.page.childFragmentManager.dialog<EvaluateDialog>()
        val labels = rate.requireView().findViewById<RecyclerView>(R.id.rv_chips)
        waitUntil { settle(); labels.childCount == 4 }
        labels.getChildAt(1).performClick()
        rate.requireView().findViewById<ScaleRatingBar>(R.id.rating_bar).rating = 4f
        rate.requireView().findViewById<EditText>(R.id.et_content).setText("很准时")
        rate.requireView().click(R.id.btn_confirm)

        waitUntil { "“很准时”" in trip.texts() && "[车内整洁]" in trip.texts() }
        val order = passenger.order(id)
        assertEquals(70, order.get("status").asInt)
        assertEquals("车内整洁", order.get("userBq").asString)
        assertEquals(4f, order.get("userImpression").asFloat)
    }

    /** Closed before its labels come, the rating dialog is gone for good: the answer does not reach it. */
    @Test
    fun aRatingClosedBeforeItsLabelsComeIsLeftAlone() {
        val (id, trip) = awaitingRating()

        // what would end the app on a device: an exception no one catches on the main thread
        val crashes = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // shown as the page's 评价司机 shows it, and closed at once
            val fm = trip.page.childFragmentManager
            val rate = EvaluateDialog.newInstance(id) {}.also { it.show(fm, null) }
            fm.executePendingTransactions()
            rate.dismiss()
            fm.executePendingTransactions()
            repeat(3) { settle(); Thread.sleep(300) }
            settle()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
