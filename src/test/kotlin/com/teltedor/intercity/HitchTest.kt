/*
 * Robolectric tests of the hitch search on the home's 顺风车 tab and of the HitchActivity screens it
 * leads to. homePage returns the home activity together with its HitchFragment. Places are fed
 * straight into onActivityResult with the fragment's request codes instead of going through a
 * picker. The search test creates a trip on the backend at the time the view model holds and
 * follows the started intent into a built HitchActivity. There it joins the first listed trip and
 * opens its order from the result dialog. The other tests check that the dialog survives
 * recreation and that a start outside the served areas shuts the end field.
 */
package com.teltedor.intercity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.domain.PoiInfo
import com.teltedor.tap
import com.teltedor.ui.activity.HitchActivity
import com.teltedor.ui.dialog.ResultDialog
import com.teltedor.ui.fragment.HitchFragment
import com.teltedor.ui.fragment.HitchListFragment
import com.teltedor.ui.fragment.HitchOrderFragment
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** From the home's 顺风车 tab a passenger searches the hitch trips of a route and day, joins one and is shown its order. */
@RunWith(RobolectricTestRunner::class)
class HitchTest {
    @Test
    fun searchAndJoinAHitchTrip() {
        TestBackend.login("13900001401")
        val (main, page) = homePage<HitchFragment>("顺风车")
        waitUntil { page.binding.tvEndAdd.isEnabled }
        // Delivers the end place with the end request code and the result_poi_info extra, so no
        // picker activity is involved.
        page.onActivityResult(HitchFragment.REQUEST_CODE_END, Activity.RESULT_OK, Intent().putExtra("result_poi_info", tsimShaTsui))
        waitUntil { page.binding.rvCar.currentItem >= 0 && (page.binding.rvCar.adapter?.itemCount ?: 0) > 0 }
        // Without a time, the search asks for one.
        page.binding.btnConfirm.tap()
        confirmTimePicker(page.childFragmentManager)
        // The trip is created only after the time is confirmed, using the view model's goTime so a
        // search for that time finds it.
        TestBackend.call("admin/hitch?start=1&end=3&seats=3&carTypeId=1&startTime=${main.viewModel.goTime}")
        page.binding.btnConfirm.tap()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(HitchActivity::class.java.name, intent.component!!.className)
        // Robolectric only records the started intent, so the screen is built from it here.
        val activity = Robolectric.buildActivity(HitchActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val list = host.childFragmentManager.primaryNavigationFragment as HitchListFragment
        // Waits for a bound row, because getViewByPosition returns null until the row's view
        // exists.
        waitUntil { (list.adapter?.data?.size ?: 0) > 0 && list.adapter!!.getViewByPosition(0, R.id.btn_carpool) != null }
        assertTrue((list.adapter!!.getViewByPosition(0, R.id.tv_name) as TextView).text.endsWith("师傅"))

        list.adapter!!.getViewByPosition(0, R.id.btn_carpool)!!.performClick()
        waitUntil { list.childFragmentManager.fragments.any { it is ResultDialog } }
        val dialog = list.childFragmentManager.fragments.first { it is ResultDialog } as DialogFragment
        // The dialog's view can arrive later than the fragment itself, so the test waits for it
        // before reading the price.
        waitUntil { dialog.view != null }
        assertTrue(dialog.requireView().findViewById<TextView>(R.id.tv_price).text.startsWith("￥"))

        // The view button moves the same nav host on to the order page.
        dialog.requireView().findViewById<android.view.View>(R.id.btn_view).performClick()
        waitUntil { host.childFragmentManager.primaryNavigationFragment is HitchOrderFragment }
        val order = host.childFragmentManager.primaryNavigationFragment as HitchOrderFragment
        waitUntil { order.binding.tvPrice.text.isNotEmpty() }
        assertEquals("线上支付", order.binding.button2.text.toString())
    }

    /** The joined trip's dialog, re-created with its screen (a rotation, say), shows the same order. */
    @Test
    fun theJoinedDialogIsReCreatedWithItsOrder() {
        TestBackend.login("13900001403")
        // 3_600_000 ms places the trip one hour ahead.
        val time = System.currentTimeMillis() + 3_600_000
        TestBackend.call("admin/hitch?start=1&end=3&seats=3&carTypeId=1&startTime=$time")
        // Opening with the search extras directly makes the screen start on the list.
        val intent = Intent(RuntimeEnvironment.getApplication(), HitchActivity::class.java).putExtra("startPoi", futian)
            .putExtra("endPoi", tsimShaTsui).putExtra("carType", 1).putExtra("startTime", time).putExtra("personNum", 1)
        val screen = Robolectric.buildActivity(HitchActivity::class.java, intent).setup()
        val list = (screen.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as HitchListFragment
        waitUntil { list.adapter?.getViewByPosition(0, R.id.btn_carpool) != null }
        list.adapter!!.getViewByPosition(0, R.id.btn_carpool)!!.performClick()
        // Waits for a ResultDialog with a view in the given manager and returns its price text, so
        // it serves both before and after recreate.
        val price = { fm: androidx.fragment.app.FragmentManager ->
            waitUntil { fm.fragments.any { it is ResultDialog && it.view != null } }
            fm.fragments.first { it is ResultDialog }.requireView().findViewById<TextView>(R.id.tv_price).text.toString()
        }
        val shown = price(list.childFragmentManager)

        screen.recreate()
        // The primary fragment is fetched again after recreate, because the old one went with the
        // old activity, and the dialog is then looked up in the new fragment's child manager.
        val again = (screen.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        assertEquals(shown, price(again.childFragmentManager))
    }

    /** A start outside its city's areas, or in a city with no hitch route, is marked in red and the end is shut. */
    @Test
    fun aStartOutsideTheAreasIsMarkedAndTheEndShut() {
        TestBackend.login("13900001402")
        val (_, page) = homePage<HitchFragment>("顺风车")
        waitUntil { page.binding.tvEndAdd.isEnabled }
        // Feeds a start place as if the start picker had returned it.
        val start = { place: PoiInfo -> page.onActivityResult(HitchFragment.REQUEST_CODE_START, Activity.RESULT_OK, Intent().putExtra("result_poi_info", place)) }

        // This 深圳 point lies outside the city's areas, so the start is marked with "超出当前城市运营范围"
        // and the end is disabled.
        start(poi(1, "深圳", "观澜", "22.9000,114.0500", "0755", "440309"))
        waitUntil { "超出当前城市运营范围" in page.binding.tvStartAdd.text }
        assertFalse(page.binding.tvEndAdd.isEnabled)

        // Choosing futian again re-enables the end, so the next check starts from an enabled end.
        start(futian)
        waitUntil { page.binding.tvEndAdd.isEnabled }
        // A start in 珠海 is marked with "当前所选城市未开通路线", and the end is disabled again.
        start(poi(5, "珠海", "拱北", "22.2220,113.5460", "0756", "440402"))
        waitUntil { "当前所选城市未开通路线" in page.binding.tvStartAdd.text }
        assertFalse(page.binding.tvEndAdd.isEnabled)
    }
}
