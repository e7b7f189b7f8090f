package com.teltedor.intercity

import android.app.Activity
import android.content.Intent
import com.teltedor.TestBackend
import com.teltedor.tap
import com.teltedor.ui.activity.CarpoolActivity
import com.teltedor.ui.activity.TripActivity
import com.teltedor.ui.fragment.IntercityFragment
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** From the home's 城际 tab, a charter from Shenzhen to Hong Kong; the carpool tab goes on to CarpoolActivity. */
@RunWith(RobolectricTestRunner::class)
class IntercityTest {
    @Test
    fun charterAnIntercityRide() {
        TestBackend.login("13900001001")
        val (activity, page) = homePage<IntercityFragment>("城际")
        // The ends of the start are known (an end they don't hold is dropped when they come).
        waitUntil { page.binding.tvEndAdd.isEnabled && page.viewModel.intercityEndCities != null }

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
