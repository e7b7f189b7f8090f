/*
 * Moves an intercity order onto the road, opens the modify dialog, feeds it a new destination as
 * the address picker would, and checks that the server stored both the new name and the new point.
 */
package com.teltedor.trip

import android.app.Activity
import android.content.Intent
import com.amap.api.services.core.LatLonPoint
import com.teltedor.R
import com.teltedor.domain.PoiInfo
import com.teltedor.ui.dialog.ModifyItineraryDialog
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Changing the destination of an intercity ride on the way. */
@RunWith(RobolectricTestRunner::class)
class ChangeDestinationTest : TripTest() {
    @Test
    fun changesTheDestinationOnTheWay() {
        val id = passenger.intercityOrder()
        // Step 3 puts the order on the road, where changing the destination is offered.
        passenger.advance(id, 3)
        val trip = openTrip(0, id)
        waitUntil { "[修改目的地]" in trip.texts() }

        trip.click(R.id.tv_modify)
        val modify = trip.get().supportFragmentManager.dialog<ModifyItineraryDialog>()
        assertEquals(true, "[香港尖沙咀]" in modify.texts())
        // the address picker answers with the new destination
        val poi = PoiInfo(null, "香港", null, "香港中环", null, LatLonPoint(22.2819, 114.1585), "1852", "810000")
        // The same result the address picker returns, delivered straight to the dialog.
        modify.onActivityResult(0, Activity.RESULT_OK, Intent().putExtra("result_poi_info", poi))
        // Confirm is pressed only after the new estimate is shown.
        waitUntil { modify.texts().any { it.startsWith("预估") } }
        modify.requireView().click(R.id.btn_confirm)

        waitUntil { passenger.order(id).get("endLocation").asString == "香港中环" }
        // The point is stored as "lat,lng".
        assertEquals("22.2819,114.1585", passenger.order(id).get("endPoint").asString)
    }
}
