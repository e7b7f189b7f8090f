/*
 * Shared helpers and Robolectric tests that order rides from the home screen's business tabs. Each
 * test logs a phone in through TestBackend, starts the home screen and waits for the shared start
 * place and six tabs. It then reaches a tab's fragment through business, which searches the travel
 * container's child fragment manager. pickAddress answers an AddressActivity request by feeding a
 * result back to the asking activity. awaitTrip drains started activities until a TripActivity
 * intent appears. Checks use the latest toast text, and orders are read back from TestBackend.
 */
package com.teltedor.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.LatLonPoint
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.domain.PoiInfo
import com.teltedor.settleUntil
import com.teltedor.startHome
import com.teltedor.tap
import com.teltedor.ui.activity.AddressActivity
import com.teltedor.ui.activity.MainActivity
import com.teltedor.ui.activity.TripActivity
import com.teltedor.ui.adapter.CarTypesAdapter
import com.teltedor.ui.dialog.DeliveryDialog
import com.teltedor.ui.dialog.TimePickerDialog
import com.teltedor.ui.fragment.DeliveryFragment
import com.teltedor.ui.fragment.ExpressFragment
import com.teltedor.ui.fragment.TaxiFragment
import com.teltedor.ui.fragment.TourFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Fills every field except the title and the coordinates with the same fixed values, and passes
 * the title twice, so test places differ only in name and position.
 */
fun poi(title: String, lat: Double, lng: Double) =
    PoiInfo("广东省", "深圳市", "福田区", title, title, LatLonPoint(lat, lng), "0755", "440304")

/**
 * The end place for every ordered town ride; in expressChecksStartEndDistanceAndCarType it is the
 * end far enough away to call, unlike 市民中心北.
 */
val PARK = poi("莲花山公园", 22.5537, 114.056)

/** Answers the address picker the screen opened with the place. */
fun Activity.pickAddress(place: PoiInfo) {
    // Waits until the for-result intent is queued before taking it, because taking it earlier
    // yields null. The started intent is passed back so Robolectric can match the result to its
    // request code.
    settleUntil(20_000) { shadowOf(this).peekNextStartedActivityForResult() != null }
    val started = shadowOf(this).nextStartedActivityForResult
    assertEquals(AddressActivity::class.java.name, started.intent.component!!.className)
    shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("result_poi_info", place))
}

/** The page and order id of the trip page the screen went on to. */
fun Activity.awaitTrip(): Pair<Int, Int> {
    var trip: Intent? = null
    settleUntil(20_000) {
        // Each poll takes intents off the started-activity queue and discards the non-trip ones.
        // The page defaults to -1 and the order id to 0 when an extra is absent, values the
        // callers' assertions reject.
        trip = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == TripActivity::class.java.name }
        trip != null
    }
    return trip!!.getIntExtra("page", -1) to trip!!.getIntExtra("orderId", 0)
}

/**
 * Null when no toast has been shown.
 */
fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

fun <T> MainActivity.business(type: Class<T>): T {
    // The fragment must also have a view, because callers call requireView on the result straight
    // away.
    settleUntil(20_000) { travel.childFragmentManager.fragments.any { type.isInstance(it) && (it as Fragment).view != null } }
    return type.cast(travel.childFragmentManager.fragments.first { type.isInstance(it) })
}

fun Fragment.tabTitles(): List<View> {
    // Reaches the title views through the navigator's layout. Its first child holds, as its own
    // first child, the strip whose children are the titles, in tab order.
    val navigator = requireView().findViewById<MagicIndicator>(R.id.tab_layout).navigator as CommonNavigator
    val strip = (navigator.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
    return (0 until strip.childCount).map { strip.getChildAt(it) }
}

/** The global layout listeners on the window's tree observer (the framework keeps them in a private list). */
fun Activity.globalLayoutListeners(): List<Any> {
    val observer = window.decorView.viewTreeObserver
    // Reads the framework's private fields by reflection. A null list means no listener was ever
    // added, and filterNotNull drops empty slots.
    val listeners = ViewTreeObserver::class.java.getDeclaredField("mOnGlobalLayoutListeners").apply { isAccessible = true }.get(observer)
        ?: return emptyList()
    return (listeners.javaClass.getDeclaredField("mData").apply { isAccessible = true }.get(listeners) as List<*>).filterNotNull()
}

@RunWith(RobolectricTestRunner::class)
class RideTest {
    private fun loggedInHome(phone: String): MainActivity {
        TestBackend.login(phone)
        val home = startHome()
        // Waiting for the shared start place and all six tabs means location and tab setup are
        // done before any tap.
        settleUntil(20_000) { home.viewModel.sharedStartPoi.value != null && home.tabs().size == 6 }
        return home
    }

    /** Picks the park as the end, waits for the prices and calls; returns the trip page opened. */
    private fun orderRideInTown(home: MainActivity, creator: View): Pair<Int, Int> {
        creator.findViewById<View>(R.id.tv_to).tap()
        home.pickAddress(PARK)
        val cars = creator.findViewById<RecyclerView>(R.id.rv_car).adapter as CarTypesAdapter
        // The call is made only once car-type prices exist;
        // expressChecksStartEndDistanceAndCarType shows that an empty price list makes the call
        // button toast instead.
        settleUntil(20_000) { cars.data.isNotEmpty() }
        creator.findViewById<View>(R.id.btn_call).tap()
        return home.awaitTrip()
    }

    @Test
    fun expressRideIsOrderedFromStartAndEndWithItsPrice() {
        val home = loggedInHome("13900000301")
        val express = home.business(ExpressFragment::class.java)
        val (page, orderId) = orderRideInTown(home, express.requireView().findViewById(R.id.express_creator))
        // Page 0 is the trip page opened by express and taxi orders, while the charter order opens
        // page 2.
        assertEquals(0, page)
        assertTrue(orderId > 0)
        // A placed express order leaves the shared end place cleared.
        assertEquals(null, home.viewModel.sharedEndPoi.value)
    }

    @Test
    fun taxiRideIsOrderedTheSameWay() {
        val home = loggedInHome("13900000302")
        val express = home.business(ExpressFragment::class.java)
        home.selectTab("出租车")
        val taxi = home.business(TaxiFragment::class.java)
        // the page a tab replaces leaves no layout listener on the window
        assertFalse(express in home.globalLayoutListeners())
        val creator = taxi.requireView().findViewById<View>(R.id.taxi_creator)
        val (page, orderId) = orderRideInTown(home, creator)
        assertEquals(0, page)
        // The order detail read back from the backend has orderType 5 for a taxi order.
        assertEquals("5", TestBackend.data("order/orderDetail/$orderId", post = false).asJsonObject.get("orderType").asString)
        home.selectTab("快车")
        // Switching back and waiting for the express page again replaces the taxi page before its
        // listener is checked.
        home.business(ExpressFragment::class.java)
        assertFalse(taxi in home.globalLayoutListeners())
    }

    @Test
    fun expressChecksStartEndDistanceAndCarType() {
        val home = loggedInHome("13900000303")
        val creator = home.business(ExpressFragment::class.java).requireView().findViewById<View>(R.id.express_creator)
        val start = home.viewModel.sharedStartPoi.value!!

        // With no start place, tapping the end field only toasts "请选择起点". The start is restored
        // through the view model so the later rules can be reached.
        home.viewModel.sharedStartPoi.value = null
        creator.findViewById<View>(R.id.tv_to).tap()
        assertEquals("请选择起点", toast())
        home.viewModel.updateSharedStartPoi(start)

        // Checks run in order: start, then end, then distance, then car type, and each step sets
        // up just enough to reach the next.
        creator.findViewById<View>(R.id.btn_call).tap()
        assertEquals("请选择终点", toast())

        // This end lies close to the start, so the call is refused as too short a trip.
        home.viewModel.updateExpressEndPoi(poi("市民中心北", 22.5440, 114.0579))
        creator.findViewById<View>(R.id.btn_call).tap()
        assertEquals("行程较近，无法使用叫车服务", toast())

        home.viewModel.updateExpressEndPoi(PARK)
        // The price job is cancelled first so it cannot refill the list that is emptied next.
        home.viewModel.cancelExpressPriceJob()
        home.viewModel.expressPrice.value = emptyList()
        creator.findViewById<View>(R.id.btn_call).tap()
        assertEquals("请选择用车类型", toast())
    }

    @Test
    fun charterByTheHourIsPricedAndOrdered() {
        val home = loggedInHome("13900000304")
        home.selectTab("包车")
        val tour = home.business(TourFragment::class.java)
        // Both the tab titles and the start address must be loaded before the first title is
        // clicked, after which a price appears.
        settleUntil(20_000) { tour.tabTitles().isNotEmpty() && tour.requireView().findViewById<TextView>(R.id.tvStartAdd).text.isNotBlank() }
        tour.tabTitles()[0].performClick()
        val price = tour.requireView().findViewById<TextView>(R.id.tv_price)
        settleUntil(20_000) { price.text.isNotBlank() }
        tour.requireView().findViewById<View>(R.id.btn_confirm).tap()
        // A charter order opens the trip page at page 2.
        assertEquals(2, home.awaitTrip().first)
    }

    @Test
    fun deliveryChecksTheReceiverThenOrders() {
        val home = loggedInHome("13900000305")
        home.selectTab("速运")
        val delivery = home.business(DeliveryFragment::class.java)
        val view = delivery.requireView()
        settleUntil(20_000) { delivery.tabTitles().isNotEmpty() && view.findViewById<TextView>(R.id.tvStartAdd).text.isNotBlank() }
        view.findViewById<View>(R.id.btn_confirm).tap()
        // Confirming before any tab is clicked toasts "未获取到用车类型", so clicking the first tab title
        // is what supplies the car type.
        assertEquals("未获取到用车类型", toast())
        delivery.tabTitles()[0].performClick()

        view.findViewById<View>(R.id.tvEndAdd).tap()
        // The receiver dialog is a child of the delivery fragment. The toasts below show the order
        // of its checks: address, house number, name, then phone.
        settleUntil(20_000) { delivery.childFragmentManager.fragments.any { it is DeliveryDialog && it.view != null } }
        val dialog = delivery.childFragmentManager.fragments.first { it is DeliveryDialog }.requireView()
        val confirm = dialog.findViewById<Button>(R.id.btn_confirm)
        confirm.tap()
        assertEquals("请选择收货地址", toast())
        dialog.findViewById<View>(R.id.tv_address).performClick()
        home.pickAddress(PARK)
        confirm.tap()
        assertEquals("请输入门牌号", toast())
        dialog.findViewById<EditText>(R.id.et_building).setText("1栋101")
        confirm.tap()
        assertEquals("请输入联系人姓名", toast())
        dialog.findViewById<EditText>(R.id.et_name).setText("李四")
        confirm.tap()
        assertEquals("请输入联系人电话号码", toast())
        dialog.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        confirm.tap()
        // Once the receiver is valid, the end field shows the picked place's title and a price
        // appears.
        settleUntil(20_000) { view.findViewById<TextView>(R.id.tvEndAdd).text == "莲花山公园" && view.findViewById<TextView>(R.id.tv_price).text.isNotBlank() }

        // With no time chosen, confirming asks for one first.
        view.findViewById<View>(R.id.btn_confirm).tap()
        settleUntil(20_000) { delivery.childFragmentManager.fragments.any { it is TimePickerDialog && it.view != null } }
        // The last Button among the picker's direct children is clicked to accept the time, after
        // which confirming places the order.
        val picker = delivery.childFragmentManager.fragments.first { it is TimePickerDialog }.requireView() as android.view.ViewGroup
        (0 until picker.childCount).map { picker.getChildAt(it) }.last { it is Button }.performClick()
        view.findViewById<View>(R.id.btn_confirm).tap()
        assertEquals(0, home.awaitTrip().first)
    }
}
