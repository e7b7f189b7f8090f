package com.teltedor.intercity

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.ui.activity.CarpoolActivity
import com.teltedor.ui.activity.MainActivity
import com.teltedor.ui.activity.TripActivity
import com.teltedor.ui.fragment.IntercityFragment
import com.teltedor.ui.main.TravelFragment
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J10: from the home's 城际 tab, a charter from Shenzhen to Hong Kong; the carpool tab goes on to CarpoolActivity. */
@RunWith(RobolectricTestRunner::class)
class IntercityTest {
    @Test
    fun charterAnIntercityRide() {
        TestBackend.login("13900001001")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment) is TravelFragment }
        val home = activity.supportFragmentManager.findFragmentById(R.id.fragment) as TravelFragment
        waitUntil { home.requireView().withText("城际") != null }
        home.requireView().clickText("城际")
        waitUntil { home.childFragmentManager.fragments.any { it is IntercityFragment } }
        val page = home.childFragmentManager.fragments.first { it is IntercityFragment } as IntercityFragment
        waitUntil { page.binding.tvEndAdd.isEnabled }

        // No route from Shenzhen to Macau.
        page.onActivityResult(IntercityFragment.REQUEST_CODE_END, Activity.RESULT_OK, Intent().putExtra("result_poi_info", barrierGate))
        page.requireView().clickText("包车 24小时")
        page.binding.tvTime.performClick()
        confirmTimePicker(page.childFragmentManager)
        page.binding.btnConfirm.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "该路线无可用车型" }

        page.onActivityResult(IntercityFragment.REQUEST_CODE_END, Activity.RESULT_OK, Intent().putExtra("result_poi_info", tsimShaTsui))
        waitUntil { page.binding.rvCar.currentItem >= 0 && (page.binding.rvCar.adapter?.itemCount ?: 0) > 0 }
        page.binding.btnConfirm.tap()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(TripActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        page.requireView().clickText("拼车")
        page.binding.btnConfirm.tap()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(CarpoolActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A start in a city no route serves.
        val beijing = poi(9, "北京", "天安门", "39.9087,116.3975", "010", "110101")
        page.onActivityResult(IntercityFragment.REQUEST_CODE_START, Activity.RESULT_OK, Intent().putExtra("result_poi_info", beijing))
        waitUntil { page.binding.tvStartAdd.text.contains("当前所选城市未开通路线") }
        assertEquals(false, page.binding.tvEndAdd.isEnabled)
    }
}
