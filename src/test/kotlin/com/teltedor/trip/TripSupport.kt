package com.teltedor.trip

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.teltedor.R
import com.teltedor.TestBackend
import com.teltedor.service.SocketService
import com.teltedor.ui.activity.TripActivity
import com.teltedor.ui.dialog.CancelOrderDialog
import com.teltedor.ui.dialog.PaymentDialog
import com.teltedor.visibleTexts
import com.teltedor.waitUntil
import java.time.Duration
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

/**
 * A passenger registered through the backend, logged in as the app keeps it (tokens in Caches),
 * with the socket service running so order events reach the screens.
 */
class Passenger {
    private val socket: ServiceController<SocketService>

    init {
        TestBackend.login("86139" + (10_000_000 + (Math.random() * 89_999_999).toInt()))
        socket = Robolectric.buildService(SocketService::class.java).create().startCommand(0, 1)
    }

    fun api(path: String, body: String? = null): JsonObject =
        JsonParser().parse(TestBackend.call(path, post = body != null, body = body ?: "")).asJsonObject

    /** An express ride across Shenzhen; its id. */
    fun expressOrder(): Int = api("speed/sendSpeedOrder", """{"carTypeId":1,"startLocation":"深圳市民中心",
        "startPoint":"$START","endLocation":"深圳北站","endPoint":"$END","pretype":0}""").getAsJsonObject("data").get("orderId").asInt

    fun order(id: Int): JsonObject = api("order/orderDetail/$id").getAsJsonObject("data")

    /** An intercity ride from Shenzhen to Hong Kong; with seats it is a carpool waiting for its deposit. */
    fun intercityOrder(seats: String? = null): Int = api("order/gangAoUnSharedSendOrder", """{"carTypeId":1,
        "startLocation":"深圳市民中心","startPoint":"$START","endLocation":"香港尖沙咀","endPoint":"22.2988,114.1722",
        "startCityCode":"0755","endCityCode":"1852","startAdCode":"440304","endAdCode":"810000"
        ${seats?.let { ""","seatPriceType":"$it"""" } ?: ""}}""").getAsJsonObject("data").get("orderId").asInt

    /** The stand-in driver moves the order on: 10, 12, 11, 30, 40, 50 (events 200 and 300 follow). */
    fun advance(id: Int, times: Int = 1) = repeat(times) { TestBackend.call("admin/orders/$id/advance") }

    fun close() {
        socket.destroy()
    }

    companion object {
        const val START = "22.5431,114.0579"
        const val END = "22.6093,114.0291"
    }
}

/** The trip tests: a passenger, and the trip pages they open, closed after each test. */
abstract class TripTest {
    val passenger by lazy { Passenger() }
    private val trips = mutableListOf<ActivityController<TripActivity>>()

    fun openTrip(page: Int, orderId: Int): ActivityController<TripActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), TripActivity::class.java)
            .putExtra("page", page).putExtra("orderId", orderId)
        return Robolectric.buildActivity(TripActivity::class.java, intent).setup().also { trips += it }
    }

    @After
    fun closeTrips() {
        trips.forEach { it.pause().stop().destroy() }
        passenger.close()
    }
}

val ActivityController<TripActivity>.page: Fragment get() = get().supportFragmentManager.findFragmentById(com.teltedor.R.id.container)!!

/** Lets a second of the main looper's time pass: layout passes, transitions and smooth moves end. */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

fun ActivityController<TripActivity>.texts(): List<String> {
    settle()
    return visibleTexts(get().window.decorView)
}

/** The dialog of type D shown through this fragment manager, once its view is there. */
inline fun <reified D : DialogFragment> FragmentManager.dialog(): D {
    waitUntil { fragments.any { it is D && it.view != null } }
    return fragments.first { it is D } as D
}

fun DialogFragment.texts(): List<String> {
    settle()
    return visibleTexts(requireView())
}

fun View.click(id: Int) {
    findViewById<View>(id).performClick()
}

fun ActivityController<TripActivity>.click(id: Int) = get().window.decorView.click(id)

/** Pays in the payment dialog this page shows, on the given channel: the billing service leaves it unpaid. */
fun Fragment.payLeftUnpaid(channel: Int): PaymentDialog {
    val pay = childFragmentManager.dialog<PaymentDialog>()
    pay.requireView().click(channel)
    pay.requireView().click(R.id.btn_confirm)
    waitUntil { pay.texts().any { it.startsWith("unpaid") } }
    return pay
}

/** Cancels in the cancel dialog this page shows, with the first reason. */
fun Fragment.cancelWithTheFirstReason() {
    val cancel = childFragmentManager.dialog<CancelOrderDialog>()
    waitUntil { "[行程有变，不需要用车了]" in cancel.texts() }
    cancel.requireView().click(R.id.btn_confirm)
}
