/*
 * Runs one parcel order from start to submit by building GoodsOrderActivity directly with a start
 * fence and an end fence in its intent. Robolectric only records the activities a screen starts,
 * so each child screen (IntercityFenceActivity for an address and contact, GoodsTypeActivity for
 * the kind of goods) is built here from the recorded intent, filled in, and its result handed back
 * by hand. The order of steps matters: a button that starts the fence screen must be tapped before
 * pickEnd, and the next button is checked one missing field at a time, time before type.
 */
package com.teltedor.intercity

import android.content.Intent
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.model.FenceInfo
import com.teltedor.tap
import com.teltedor.ui.intercity.GoodsOrderActivity
import com.teltedor.ui.intercity.GoodsTypeActivity
import com.teltedor.ui.intercity.IntercityFenceActivity
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.view.inputmethod.EditorInfo

/**
 * An intercity parcel from a Shenzhen service area to a Hong Kong one (GoodsOrderActivity, as the
 * fence screen opens it: the app menu has no parcel business, so IntercityCityActivity is not reached).
 */
@RunWith(RobolectricTestRunner::class)
class ParcelTest {
    /** Runs the address-and-contact screen GoodsOrderActivity started and hands its result back. */
    private fun pickEnd(goods: GoodsOrderActivity, keyword: String, name: String) {
        // Takes the next queued start-for-result, so the caller must have just tapped a button
        // that opens the fence screen.
        val started = shadowOf(goods).nextStartedActivityForResult
        // Built from the recorded intent, so the fence screen sees the same extras
        // GoodsOrderActivity gave it.
        val fence = Robolectric.buildActivity(IntercityFenceActivity::class.java, started.intent).setup().get()
        // The search runs on the editor's search action, as the keyboard's search key would
        // trigger it.
        fence.findViewById<android.widget.EditText>(R.id.et_keyword).apply {
            setText(keyword)
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        val pois = fence.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_pois)
        // Results arrive asynchronously; wait until the first row is laid out before tapping it.
        waitUntil { pois.findViewHolderForAdapterPosition(0) != null }
        pois.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        fence.findViewById<android.widget.EditText>(R.id.et_name).setText(name)
        fence.findViewById<android.widget.EditText>(R.id.et_phone).setText("13800138000")
        fence.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        // Confirm only finishes once a place, a name and a phone are set, so a gap shows up here
        // and not later.
        assertTrue(fence.isFinishing)
        // Passing the original request intent back lets GoodsOrderActivity match the result to the
        // start or end request it made.
        shadowOf(goods).receiveResult(started.intent, shadowOf(fence).resultCode, shadowOf(fence).resultIntent)
    }

    @Test
    fun sendAParcel() {
        // The user must be logged in before the order screen is built.
        TestBackend.login("13900003701")
        val intent = Intent(RuntimeEnvironment.getApplication(), GoodsOrderActivity::class.java)
            .putExtra("startFence", FenceInfo("1", "福田")).putExtra("endFence", FenceInfo("2", "天河"))
        val goods = Robolectric.buildActivity(GoodsOrderActivity::class.java, intent).setup().get()
        // The screen opens dialogs over itself on start; wait for them, then close each one. The
        // cast fails if any fragment is not a DialogFragment.
        waitUntil { goods.supportFragmentManager.fragments.isNotEmpty() }
        goods.supportFragmentManager.fragments.forEach { (it as androidx.fragment.app.DialogFragment).dismiss() }

        // With no start chosen, the end button is refused with a toast.
        goods.findViewById<android.view.View>(R.id.btn_end).tap()
        assertTrue(ShadowToast.getTextOfLatestToast() == "请先选择起点")
        goods.findViewById<android.view.View>(R.id.btn_start).performClick()
        pickEnd(goods, "福田", "张三")
        goods.findViewById<android.view.View>(R.id.btn_end).tap()
        // Peeking leaves the request queued for pickEnd; the end picker is given the end fence
        // from this activity's intent under "fenceInfo".
        assertEquals("天河", shadowOf(goods).peekNextStartedActivityForResult().intent.getParcelableExtra<FenceInfo>("fenceInfo")!!.fenceName)
        pickEnd(goods, "广州塔", "李四")

        // The next button checks the missing fields in order: a time first, then a type.
        goods.findViewById<android.view.View>(R.id.btn_next).tap()
        assertTrue(ShadowToast.getTextOfLatestToast() == "请选择寄件时间")
        // Picking the time picker's first choice fills the time, so the next tap reaches the type
        // check.
        confirmTimePicker(goods.supportFragmentManager)
        goods.findViewById<android.view.View>(R.id.btn_next).tap()
        assertTrue(ShadowToast.getTextOfLatestToast() == "请选择寄件类型")

        goods.findViewById<android.view.View>(R.id.tv_goods_type).performClick()
        // Same pattern as pickEnd: build the type screen from the recorded intent, choose,
        // confirm, hand the result back.
        val started = shadowOf(goods).nextStartedActivityForResult
        val types = Robolectric.buildActivity(GoodsTypeActivity::class.java, started.intent).setup().get()
        types.findViewById<android.view.View>(R.id.rb_big).performClick()
        types.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        shadowOf(goods).receiveResult(started.intent, shadowOf(types).resultCode, shadowOf(types).resultIntent)
        // A fixed price is shown only once a goods type is set.
        waitUntil { goods.findViewById<android.widget.TextView>(R.id.tv_future_prices).text.startsWith("一口价") }

        goods.findViewById<android.view.View>(R.id.btn_next).tap()
        // With every field set, the last tap submits and the activity closes.
        waitUntil { goods.isFinishing }
    }
}
