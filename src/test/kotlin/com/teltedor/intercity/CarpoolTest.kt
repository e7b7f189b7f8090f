/*
 * Robolectric tests of CarpoolActivity, whose nav host shows the carpool list first and the create
 * page after publish or join. open starts the activity with futian and tsimShaTsui as start and
 * end places. create waits until the create page is the primary navigation fragment and its seat
 * row at position 1 is bound. The first test reads the fee and deposit from the price info dialog
 * and books the carpool. It then compares those figures with the backend order's totalFee and
 * prePayFee, given in cents, and joins the carpool as a second login. The second test switches the
 * car type and checks that the seats and price are reset.
 */
package com.teltedor.intercity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.ui.activity.CarpoolActivity
import com.teltedor.ui.activity.TripActivity
import com.teltedor.trip.settle
import com.teltedor.ui.dialog.CarTypeSelector
import com.teltedor.ui.dialog.CarpoolPriceInfoDialog
import com.teltedor.ui.fragment.CarpoolCreateFragment
import com.teltedor.ui.fragment.CarpoolListFragment
import com.teltedor.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import top.defaults.view.PickerView

/** One passenger publishes a carpool from Shenzhen to Hong Kong, booked at the fee and deposit shown; another joins it. */
@RunWith(RobolectricTestRunner::class)
class CarpoolTest {
    /**
     * Each call builds a new activity with the same start and end, so the second login in the
     * first test gets its own screen.
     */
    private fun open(): Pair<CarpoolActivity, NavHostFragment> {
        val intent = Intent(RuntimeEnvironment.getApplication(), CarpoolActivity::class.java)
            .putExtra("startPoi", futian).putExtra("endPoi", tsimShaTsui)
        val activity = Robolectric.buildActivity(CarpoolActivity::class.java, intent).setup().get()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun create(host: NavHostFragment): CarpoolCreateFragment {
        waitUntil { host.childFragmentManager.primaryNavigationFragment is CarpoolCreateFragment }
        val create = host.childFragmentManager.primaryNavigationFragment as CarpoolCreateFragment
        // Waits for the holder at position 1, the first seat pickSeat is asked to click.
        waitUntil { (create.binding.rvList.adapter?.itemCount ?: 0) > 0 && create.binding.rvList.findViewHolderForAdapterPosition(1) != null }
        return create
    }

    /** Picks the seat at [position]; the price line shows the total. */
    private fun pickSeat(create: CarpoolCreateFragment, position: Int) {
        create.binding.rvList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        waitUntil { create.binding.tvChecked.text.isNotEmpty() }
        assertTrue(create.binding.tvPrice.text.startsWith("总计：￥"))
    }

    private fun tripStarted(activity: CarpoolActivity): Intent {
        var started: Intent? = null
        // The also captures the intent in the same poll that finds it, because nextStartedActivity
        // removes the intent from the queue.
        waitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(TripActivity::class.java.name, started!!.component!!.className)
        return started!!
    }

    @Test
    fun publishACarpoolThenJoinIt() {
        TestBackend.login("13900001101")
        val (owner, ownerHost) = open()
        val list = ownerHost.childFragmentManager.primaryNavigationFragment as CarpoolListFragment
        list.binding.btnPublish.performClick()
        val publish = create(ownerHost)
        publish.binding.btnConfirm.performClick()
        // Confirming with no seat chosen is refused with a toast, and nothing is booked.
        waitUntil { ShadowToast.getTextOfLatestToast() == "请选择座位" }
        pickSeat(publish, 1)
        val total = publish.binding.tvPrice.text.toString()
        publish.binding.tvDetail.performClick()
        waitUntil { publish.childFragmentManager.fragments.any { it is CarpoolPriceInfoDialog && it.view != null } }
        val detail = publish.childFragmentManager.fragments.first { it is CarpoolPriceInfoDialog } as CarpoolPriceInfoDialog
        val shown = { id: Int -> detail.requireView().findViewById<TextView>(id).text.toString() }
        val fee = shown(R.id.tv_final_fee)
        val deposit = shown(R.id.tv_deposit)
        detail.dismiss()
        publish.binding.btnConfirm.performClick()
        confirmTimePicker(publish.childFragmentManager)
        tripStarted(owner)
        val orderId = TestBackend.data("order/unFinishedOrder", post = false).asJsonArray[0].asJsonObject.get("id").asInt
        val booked = TestBackend.data("order/orderDetail/$orderId", post = false).asJsonObject
        // Cents become the dialog's text, so a totalFee of 12345 formats as 123.45元. The price
        // line shows the same figure after "总计：￥ " without the 元 suffix.
        assertEquals(fee, "%.2f元".format(booked.get("totalFee").asInt / 100f))
        assertEquals("总计：￥ ${fee.removeSuffix("元")}", total)
        assertEquals(deposit, "%.2f元".format(booked.get("prePayFee").asInt / 100f))
        // Pays the order through the admin call before the second passenger opens the list, where
        // the test expects it as the first row.
        TestBackend.call("admin/pay/$orderId")

        TestBackend.login("13900001102")
        val (joiner, joinerHost) = open()
        val open = joinerHost.childFragmentManager.primaryNavigationFragment as CarpoolListFragment
        waitUntil { (open.binding.rvList.adapter?.itemCount ?: 0) > 0 && open.binding.rvList.findViewHolderForAdapterPosition(0) != null }
        // The carpool button inside the first row leads to the create page, now used for joining.
        open.binding.rvList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_carpool).performClick()
        val join = create(joinerHost)
        pickSeat(join, 2)
        join.binding.btnConfirm.performClick()
        tripStarted(joiner)
    }

    /** Another car type brings its own seats, laid out and unchecked, and its own price. */
    @Test
    fun anotherCarTypeHasItsOwnSeatsAndPrice() {
        TestBackend.login("13900001103")
        val (_, host) = open()
        (host.childFragmentManager.primaryNavigationFragment as CarpoolListFragment).binding.btnPublish.performClick()
        val publish = create(host)
        // Keeps the route detail from before the switch so the base prices can be compared.
        val economy = publish.currentRouteDetail
        pickSeat(publish, 1)
        publish.binding.tvType.performClick()
        waitUntil { publish.childFragmentManager.fragments.any { it is CarTypeSelector && it.view != null } }
        val selector = publish.childFragmentManager.fragments.first { it is CarTypeSelector }.requireView()
        // Sets the picker to value 2, the car type for which the wait below expects six sellable
        // seats.
        selector.findViewById<PickerView>(R.id.pickerView).value = 2
        selector.findViewById<View>(R.id.btn_confirm).performClick()
        // 商务型: seven seats, six to sell, at its own base price
        waitUntil { publish.carSeatsNum == 6 && publish.binding.rvList.findViewHolderForAdapterPosition(5) != null }
        assertNotEquals(economy.basePrice, publish.currentRouteDetail.basePrice)
        // The seat picked earlier is dropped: nothing shows as checked and confirm is disabled.
        assertEquals("", publish.binding.tvChecked.text.toString())
        assertFalse(publish.binding.btnConfirm.isEnabled)
        // settle lets layout run so the sixth seat, at position 5, gets a non-zero width.
        settle()
        assertTrue(publish.binding.rvList.findViewHolderForAdapterPosition(5)!!.itemView.width > 0)
    }
}
