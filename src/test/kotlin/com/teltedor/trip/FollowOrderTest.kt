package com.teltedor.trip

import android.widget.TextView
import androidx.core.view.children
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.teltedor.R
import com.teltedor.manager.TrackManager
import com.teltedor.ui.fragment.NaviFragment
import com.teltedor.ui.fragment.VoiceFragment
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The trip page follows the order: each event 200 re-reads it and changes the panel at each driver
 * step, the order_received sound plays when the driver takes it, event 300 moves the car.
 */
@RunWith(RobolectricTestRunner::class)
class FollowOrderTest : TripTest() {
    @Before
    fun soundsPlay() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }

    @Test
    fun followsTheOrderThroughTheDriversEvents() {
        val id = passenger.expressOrder()
        val trip = openTrip(0, id)
        val page = trip.page as NaviFragment
        val map = page.binding.naviView.map
        val activity = trip.get()
        // the notice the page last set (Robolectric's ViewAnimator shadow may leave its switcher on the other child)
        fun shows(notice: Int) = settle().let { page.binding.tsNotice.children.any { (it as TextView).text == activity.getString(notice) } }
        waitUntil { "正在为您派单" in trip.texts() }

        passenger.advance(id)
        val driver = passenger.order(id).getAsJsonObject("driverInfo").get("nickName").asString
        waitUntil { driver in trip.texts() && shows(R.string.assign_driver_reminder) }
        assertTrue(page.mp.isPlaying)
        passenger.advance(id)
        waitUntil { shows(R.string.driver_come_start) }
        passenger.advance(id)
        waitUntil { "[一键报警]" in trip.texts() && shows(R.string.driver_reached_start) }

        // on the way: the driver's position (event 300) moves the car to half way
        passenger.advance(id)
        val halfWay = LatLng((22.5431 + 22.6093) / 2, (114.0579 + 114.0291) / 2)
        val car = map.markers.first { it.icon?.resId == R.drawable.ic_car }
        waitUntil { shows(R.string.driver_going_end) && car.isVisible && AMapUtils.calculateLineDistance(car.position, halfWay) < 20 }

        // arrived: the car is at the end and the driven track is drawn grey
        passenger.advance(id)
        waitUntil { AMapUtils.calculateLineDistance(car.position, LatLng(22.6093, 114.0291)) < 20 }
        waitUntil { shows(R.string.driver_confirming_fee) }
        waitUntil { map.polylines.any { it.customTexture?.resId == R.drawable.custtexture_gray } }
    }

    /** Page 3 (phone orders) follows the same events with a taxi marker. */
    @Test
    fun thePhoneOrderPageMovesTheTaxi() {
        val id = passenger.expressOrder()
        val trip = openTrip(3, id)
        val page = trip.page as VoiceFragment
        val map = page.binding.mapView.map
        waitUntil { "正在为您派单" in trip.texts() }

        passenger.advance(id)
        waitUntil { trip.texts(); page.mp.isPlaying }
        passenger.advance(id, 2)
        waitUntil { "[一键报警]" in trip.texts() }
        val taxi = map.markers.first { it.icon?.resId == R.drawable.ic_car_taxi }
        passenger.advance(id)
        waitUntil { trip.texts(); AMapUtils.calculateLineDistance(taxi.position, LatLng(22.5762, 114.0435)) < 20 }
    }

    /** TrackManager hands back the track the driver drove and its length. */
    @Test
    fun theTrackManagerHandsBackTheDrivenTrack() {
        val id = passenger.expressOrder()
        passenger.advance(id, 5)
        var track: List<LatLng>? = null
        var distance = 0
        TrackManager.getInstance(RuntimeEnvironment.getApplication()).queryOrderTrace(id) { t, d -> track = t; distance = d }
        waitUntil { track != null }

        assertEquals(LatLng(22.6093, 114.0291), track!!.last())
        val length = track!!.zipWithNext { a, b -> AMapUtils.calculateLineDistance(a, b).toDouble() }.sum()
        assertEquals(length.toInt(), distance)
        assert(distance > 0)
    }
}
