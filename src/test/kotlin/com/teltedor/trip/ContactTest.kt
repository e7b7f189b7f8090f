/*
 * Opens an express order's trip page, checks that the trip information dialog shows both ends and
 * the fee, then places calls. dialled() waits for each dial intent and takes it off the queue, so
 * every check sees only its own call. The driver and police buttons are checked after the order is
 * advanced.
 */
package com.teltedor.trip

import android.content.Intent
import com.teltedor.R
import com.teltedor.ui.dialog.TravelInfoDialog
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The trip information, and calling service, the driver and the police. */
@RunWith(RobolectricTestRunner::class)
class ContactTest : TripTest() {
    @Test
    fun showsTheTripAndCallsServiceTheDriverAndThePolice() {
        val id = passenger.expressOrder()
        val trip = openTrip(0, id)
        val activity = trip.get()
        waitUntil { "正在为您派单" in trip.texts() }

        trip.click(R.id.tv_info)
        val info = activity.supportFragmentManager.dialog<TravelInfoDialog>()
        // The fee is in cents and shown as yuan with two decimals, so 2500 becomes "25.00元".
        val fee = passenger.order(id).get("totalFee").asInt
        assertTrue(info.texts().containsAll(listOf("深圳市民中心", "深圳北站", String.format("%.2f元", fee / 100f))))
        info.dismiss()

        // Waits for a dial intent, then takes it off the queue and returns its tel: URI.
        fun dialled(): String? {
            waitUntil { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_DIAL }
            return shadowOf(activity).nextStartedActivity.data?.toString()
        }
        trip.click(R.id.tv_service)
        assertEquals("tel:+4008000000", dialled())

        // Step 3 assigns a driver, so the driver's phone and the police button appear.
        passenger.advance(id, 3)
        waitUntil { "[一键报警]" in trip.texts() }
        val driverPhone = passenger.order(id).getAsJsonObject("driverInfo").get("phone").asString
        trip.click(R.id.btn_phone)
        assertEquals("tel:+$driverPhone", dialled())
        trip.click(R.id.tv_police)
        assertEquals("tel:110", dialled())
    }
}
