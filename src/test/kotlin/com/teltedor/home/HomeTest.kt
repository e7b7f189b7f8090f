/*
 * Checks the home screen under Robolectric against the test backend. It covers the six business
 * tabs and their first fragment, the coupon popup before the adverts, the first location fix's ad
 * code, a failed fix, and the order listener that a closed home must remove. Tests log in through
 * TestBackend first and let settleUntil finish the app's requests and layout. The process-wide
 * location state is reset where a test depends on it.
 */
package com.teltedor.home

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import android.preference.PreferenceManager
import com.amap.api.location.AMapLocation
import com.quabenix.map.LocationManager
import com.quabenix.socket.netty.MessageManager
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.common.network.state.ResultState
import com.teltedor.settleUntil
import com.teltedor.startHome
import com.teltedor.ui.activity.MainActivity
import com.teltedor.ui.dialog.ActiveCouponsDialog
import com.teltedor.ui.fragment.ExpressFragment
import com.teltedor.ui.main.TravelFragment
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Casts whatever fragment fills R.id.fragment, and throws if it is not a TravelFragment.
 */
val MainActivity.travel get() = supportFragmentManager.findFragmentById(R.id.fragment) as TravelFragment

/** The titles of the home's business tabs. */
fun MainActivity.tabs() = findViewById<android.view.ViewGroup>(R.id.layout_tabs).let { tabs ->
    (0 until tabs.childCount).map { tabs.getChildAt(it) }
}

/**
 * Clicks the first tab whose title matches; first throws NoSuchElementException when none does.
 */
fun MainActivity.selectTab(title: String) =
    tabs().first { it.findViewById<TextView>(R.id.tv_title).text == title }.performClick()

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun homeShowsTheMenuTabsAndTheCouponPopupThenTheAdverts() {
        TestBackend.login("13900000201")
        val home = startHome()
        // The tabs fill in asynchronously, so the test waits for all six before reading their
        // titles.
        settleUntil(20_000) { home.tabs().size == 6 }
        assertEquals(listOf("快车", "出租车", "城际", "速运", "包车", "顺风车"), home.tabs().map { it.findViewById<TextView>(R.id.tv_title).text })
        settleUntil(20_000) { home.travel.childFragmentManager.fragments.any { it is ExpressFragment } }

        settleUntil(20_000) { home.supportFragmentManager.fragments.any { it is ActiveCouponsDialog } }
        val popup = home.supportFragmentManager.fragments.first { it is ActiveCouponsDialog } as ActiveCouponsDialog
        popup.dismiss()
        // The adverts' result is checked only after the popup has been dismissed.
        settleUntil(20_000) { home.viewModel.getadvertListInfo.value is ResultState.Success }
        // The popup is shown once: the coupons are marked shown.
        assertEquals("[]", TestBackend.data("coupon/userCoupons?showType=0", post = false).toString())
    }

    @Test
    fun theFirstFixSavesItsAdCodeReloadsTheMenuAndSetsTheStart() {
        // Set before login and before the home starts, and cleared in finally so that later tests
        // in the JVM start without it.
        System.setProperty("passenger.location.adCode", "440305")
        try {
            TestBackend.login("13900000202")
            // The location manager outlives the app between tests: drop the fix of an earlier one.
            LocationManager.instance.locData = MutableLiveData()
            val home = startHome()
            // The first fix's ad code is saved to MMKV under lastAdCode; the test waits for that
            // write.
            settleUntil(20_000) { MMKV.defaultMMKV().decodeString("lastAdCode", null) == "440305" }
            // The first launch's flag is cleared on the branch that reloads the menu for the code.
            assertEquals(false, MMKV.defaultMMKV().decodeBool("isFirstLoc", true))
            assertEquals("440305", home.adCode)
            settleUntil(20_000) { home.tabs().size == 6 }
            settleUntil(20_000) { home.viewModel.sharedStartPoi.value != null }
            assertEquals("Shenzhen Civic Center", home.viewModel.sharedStartPoi.value!!.title)
        } finally {
            System.clearProperty("passenger.location.adCode")
        }
    }

    @Test
    fun aFailedFixLeavesTheLastGoodOneCurrent() {
        TestBackend.login("13900000203")
        LocationManager.instance.locData = MutableLiveData()
        startHome()
        // Waits for a first real fix, so that there is a good location to keep.
        settleUntil(20_000) { LocationManager.instance.getCurrLocation() != null }
        val fix = LocationManager.instance.getCurrLocation()!!
        // no signal: the SDK reports an error code and no position
        LocationManager.instance.onLocationChanged(AMapLocation("amap").apply { errorCode = 12 })
        // The check is for the same instance, not merely equal coordinates: the failed fix
        // replaced neither the current nor the last accurate location.
        assertSame(fix, LocationManager.instance.getCurrLocation())
        assertSame(fix, LocationManager.instance.lastAccurateLocation)
        val saved = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("lastLocation", null)
        // The saved location is the good fix's latitude and longitude joined by a comma.
        assertEquals("${fix.latitude},${fix.longitude}", saved)
    }

    @Test
    fun aClosedHomeLeavesNoOrderListenerBehind() {
        TestBackend.login("13900000204")
        // toList copies the listeners as they stand, so later changes to the manager's list cannot
        // alter the snapshot.
        val before = MessageManager.instance.orderListeners.toList()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        settleUntil(20_000) { home.get().tabs().size == 6 }
        // Runs the home through its teardown callbacks; any listener it added must be gone
        // afterwards.
        home.pause().stop().destroy()
        assertEquals(before, MessageManager.instance.orderListeners)
    }
}
