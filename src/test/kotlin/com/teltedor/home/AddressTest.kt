/*
 * Drives the address and city pickers under Robolectric against the test backend. Each test opens
 * AddressActivity or CityActivity with extras and waits with settleUntil for rows from the backend
 * or the map. It then clicks as a person would and reads the picked PoiInfo from the finished
 * activity's result. clickRow and resultPoi are the shared steps.
 */
package com.teltedor.home

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quabenix.common.intentOf
import com.quabenix.common.model.RouteCity
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.domain.PoiInfo
import com.teltedor.settleUntil
import com.teltedor.ui.activity.AddressActivity
import com.teltedor.ui.activity.CityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Clicks row [position] of the list once it is laid out. */
fun RecyclerView.clickRow(position: Int) {
    // Scrolling first makes the adapter bind a holder for a row that may start off screen.
    scrollToPosition(position)
    // A holder exists only after a layout pass, which settleUntil lets the fake clock reach.
    settleUntil(20_000) { findViewHolderForAdapterPosition(position) != null }
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/**
 * Waits for the picker to finish itself, then requires RESULT_OK and returns the PoiInfo under
 * key. The !! fails the test when the extra is missing.
 */
fun Activity.resultPoi(key: String): PoiInfo {
    settleUntil(20_000) { isFinishing }
    assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
    return shadowOf(this).resultIntent.getParcelableExtra(key)!!
}

@RunWith(RobolectricTestRunner::class)
class AddressTest {
    private val civicCenter = poi("市民中心", 22.5431, 114.0579)

    /**
     * Touching TestBackend.url starts the backend and sets its properties before the activity is
     * created. type_address is passed as 1 for an end and 0 for a start.
     */
    private fun openAddress(type: Int) = TestBackend.url.let { Robolectric.buildActivity(
        AddressActivity::class.java,
        Intent().putExtra("poi", civicCenter).putExtra("type_address", type).putExtra("cityLimit", true)
    ).setup().get() }

    /**
     * Empty when the adapter is missing or is not a BaseQuickAdapter. Each row is cast to PoiInfo,
     * so any other row type throws.
     */
    private fun AddressActivity.rows() =
        (findViewById<RecyclerView>(R.id.rvAddress).adapter as? BaseQuickAdapter<*, *>)?.data.orEmpty().map { it as PoiInfo }

    @Test
    fun anEndIsPickedFromTheKeywordResults() {
        val address = openAddress(1)
        settleUntil(20_000) { address.rows().isNotEmpty() }
        address.findViewById<EditText>(R.id.etAdd).setText("莲花山")
        // Waits until the keyword's results have replaced the first rows, recognised by the first
        // row's latitude of 22.5537.
        settleUntil(20_000) { address.rows().firstOrNull()?.latLonPoint?.latitude == 22.5537 }
        address.findViewById<RecyclerView>(R.id.rvAddress).clickRow(0)
        assertEquals(22.5537, address.resultPoi("result_poi_info").latLonPoint.latitude, 1e-6)
    }

    @Test
    fun aStartIsPickedOnTheMap() {
        val address = openAddress(0)
        settleUntil(20_000) { address.rows().isNotEmpty() }
        val mapView = address.findViewById<TextureMapView>(R.id.map_view)
        // A touch-down on the map comes before the camera move, as when a person drags the map.
        mapView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        mapView.map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(22.5537, 114.056)))
        settleUntil(20_000) { address.findViewById<EditText>(R.id.etAdd).text.contains("Lianhuashan") }
        address.findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals(22.5537, address.resultPoi("result_poi_info").latLonPoint.latitude, 1e-6)
    }

    @Test
    fun aCityIsPickedFromTheListOrBySearchAndTheAddressFollowsIt() {
        val address = openAddress(1)
        settleUntil(20_000) { address.rows().isNotEmpty() }
        address.findViewById<View>(R.id.tv_city).performClick()
        // The city tap started CityActivity for a result; the test builds that activity from the
        // recorded intent.
        val started = shadowOf(address).nextStartedActivityForResult
        val cities = Robolectric.buildActivity(CityActivity::class.java, started.intent).setup().get()
        val list = cities.findViewById<RecyclerView>(R.id.rv_list)
        // The bundled list: one letter per group, a row per city; Hong Kong (X) is the last row.
        assertEquals(7, list.adapter!!.itemCount)
        list.clickRow(6)
        val picked = cities.resultPoi("poiInfo")
        assertEquals("香港", picked.city)

        cities.findViewById<EditText>(R.id.et_city).setText("广州")
        val found = cities.findViewById<RecyclerView>(R.id.rv_search_result)
        assertTrue(found.visibility == View.VISIBLE && found.adapter!!.itemCount == 1)

        // Feeds the city picker's result back to the address screen under the original request, as
        // the system would.
        shadowOf(address).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(cities).resultIntent)
        assertEquals("香港", address.findViewById<TextView>(R.id.tv_city).text)
        settleUntil(20_000) { address.findViewById<EditText>(R.id.etAdd).text.isNotBlank() }
    }

    /** In a passed city list one city is open at a time, a city without districts tapped in between too. */
    @Test
    fun onePassedCityIsOpenAtATime() {
        // Builds a city whose children are its districts. With no areas the child list is empty,
        // so the city has no districts.
        fun city(name: String, pinYin: String, vararg areas: String) = RouteCity(1, "22.5,114.0", name, null, name, pinYin, "0755", "440300", null, 0,
            areas.map { RouteCity(2, "22.5,114.0", name, it, it, pinYin, "0755", "440304", null, 0, null) })
        val intent = Intent(RuntimeEnvironment.getApplication(), CityActivity::class.java).putParcelableArrayListExtra(CityActivity.CITY_LIST,
            arrayListOf(city("深圳", "shenzhen", "福田区", "南山区"), city("珠海", "zhuhai"), city("中山", "zhongshan", "石岐区", "东区")))
        val list = Robolectric.buildActivity(CityActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.rv_list)
        // S: 深圳; Z: 珠海, 中山
        assertEquals(5, list.adapter!!.itemCount)
        list.clickRow(1)
        // Opening 深圳 (row 1) adds its two districts: 5 + 2 = 7.
        assertEquals(7, list.adapter!!.itemCount)
        // a city without districts opens nothing; the next one closes 深圳
        list.clickRow(5)
        // The rows now read S, 深圳, two districts, Z, 珠海, 中山. The tap on 珠海 (row 5) changed
        // nothing, so row 6 is 中山. Its two districts replace those of 深圳, leaving the count at 7.
        list.clickRow(6)
        assertEquals(7, list.adapter!!.itemCount)
    }

    /** The pickers' results go through intentOf, which carries a list as a list. */
    @Test
    fun intentOfCarriesLists() {
        // One list each of strings, integers and parcelables, each read back with its typed
        // getter.
        val intent = intentOf("names" to arrayListOf("福田", "南山"), "ids" to arrayListOf(1, 2), "places" to arrayListOf(civicCenter))
        assertEquals(listOf("福田", "南山"), intent.getStringArrayListExtra("names"))
        assertEquals(listOf(1, 2), intent.getIntegerArrayListExtra("ids"))
        assertEquals("市民中心", intent.getParcelableArrayListExtra<PoiInfo>("places")!![0].title)
    }
}
