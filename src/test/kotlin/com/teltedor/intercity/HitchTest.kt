package com.teltedor.intercity

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.ui.activity.HitchActivity
import com.teltedor.ui.dialog.ResultDialog
import com.teltedor.ui.fragment.HitchListFragment
import com.teltedor.ui.fragment.HitchOrderFragment
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J14: a passenger searches the hitch trips of a route and day, joins one and is shown its order. */
@RunWith(RobolectricTestRunner::class)
class HitchTest {
    @Test
    fun searchAndJoinAHitchTrip() {
        TestBackend.login("13900001401")
        val time = System.currentTimeMillis()
        TestBackend.call("admin/hitch?start=1&end=3&seats=3&carTypeId=1&startTime=$time")
        val intent = Intent(RuntimeEnvironment.getApplication(), HitchActivity::class.java)
            .putExtra("startPoi", futian)
            .putExtra("endPoi", tsimShaTsui)
            .putExtra("carType", 1).putExtra("startTime", time).putExtra("personNum", 2)
        val activity = Robolectric.buildActivity(HitchActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val list = host.childFragmentManager.primaryNavigationFragment as HitchListFragment
        waitUntil { (list.adapter?.data?.size ?: 0) > 0 && list.adapter!!.getViewByPosition(0, R.id.btn_carpool) != null }
        assertTrue((list.adapter!!.getViewByPosition(0, R.id.tv_name) as TextView).text.endsWith("师傅"))

        list.adapter!!.getViewByPosition(0, R.id.btn_carpool)!!.performClick()
        waitUntil { list.childFragmentManager.fragments.any { it is ResultDialog } }
        val dialog = list.childFragmentManager.fragments.first { it is ResultDialog } as DialogFragment
        waitUntil { dialog.view != null }
        assertTrue(dialog.requireView().findViewById<TextView>(R.id.tv_price).text.startsWith("￥"))

        dialog.requireView().findViewById<android.view.View>(R.id.btn_view).performClick()
        waitUntil { host.childFragmentManager.primaryNavigationFragment is HitchOrderFragment }
        val order = host.childFragmentManager.primaryNavigationFragment as HitchOrderFragment
        waitUntil { order.binding.tvPrice.text.isNotEmpty() }
        assertEquals("线上支付", order.binding.button2.text.toString())
    }
}
