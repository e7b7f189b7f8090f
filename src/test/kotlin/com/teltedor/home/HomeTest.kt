package com.teltedor.home

import android.Manifest
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.quabenix.map.LocationManager
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.common.network.state.ResultState
import com.teltedor.ui.activity.MainActivity
import com.teltedor.ui.dialog.ActiveCouponsDialog
import com.teltedor.ui.fragment.ExpressFragment
import com.teltedor.ui.main.TravelFragment
import java.time.Duration
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, its clock too, until the condition holds. */
fun await(timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** Starts the home with the location permissions granted. */
fun startHome(): MainActivity {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

val MainActivity.travel get() = supportFragmentManager.findFragmentById(R.id.fragment) as TravelFragment

/** The titles of the home's business tabs. */
fun MainActivity.tabs() = findViewById<android.view.ViewGroup>(R.id.layout_tabs).let { tabs ->
    (0 until tabs.childCount).map { tabs.getChildAt(it) }
}

fun MainActivity.selectTab(title: String) =
    tabs().first { it.findViewById<TextView>(R.id.tv_title).text == title }.performClick()

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun homeShowsTheMenuTabsAndTheCouponPopupThenTheAdverts() {
        TestBackend.login("13900000201")
        val home = startHome()
        await { home.tabs().size == 6 }
        assertEquals(listOf("快车", "出租车", "城际", "速运", "包车", "顺风车"), home.tabs().map { it.findViewById<TextView>(R.id.tv_title).text })
        await { home.travel.childFragmentManager.fragments.any { it is ExpressFragment } }

        await { home.supportFragmentManager.fragments.any { it is ActiveCouponsDialog } }
        val popup = home.supportFragmentManager.fragments.first { it is ActiveCouponsDialog } as ActiveCouponsDialog
        popup.dismiss()
        await { home.viewModel.getadvertListInfo.value is ResultState.Success }
        // The popup is shown once: the coupons are marked shown.
        assertEquals("[]", TestBackend.data("coupon/userCoupons?showType=0", post = false).toString())
    }

    @Test
    fun theFirstFixSavesItsAdCodeReloadsTheMenuAndSetsTheStart() {
        System.setProperty("passenger.location.adCode", "440305")
        try {
            TestBackend.login("13900000202")
            // The location manager outlives the app between tests: drop the fix of an earlier one.
            LocationManager.instance.locData = MutableLiveData()
            val home = startHome()
            await { MMKV.defaultMMKV().decodeString("lastAdCode", null) == "440305" }
            // The first launch's flag is cleared on the branch that reloads the menu for the code.
            assertEquals(false, MMKV.defaultMMKV().decodeBool("isFirstLoc", true))
            assertEquals("440305", home.adCode)
            await { home.tabs().size == 6 }
            await { home.viewModel.sharedStartPoi.value != null }
            assertEquals("Shenzhen Civic Center", home.viewModel.sharedStartPoi.value!!.title)
        } finally {
            System.clearProperty("passenger.location.adCode")
        }
    }
}
