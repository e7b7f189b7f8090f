package com.teltedor.user

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quabenix.common.model.UserInfo
import com.teltedor.NetworkService
import com.teltedor.PassengerApp
import com.teltedor.TestBackend
import com.teltedor.tap
import com.teltedor.util.Caches
import com.teltedor.waitUntil
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A passenger registered on the stand-in backend and logged in the way the app keeps a login. */
object Passenger {
    private var next = System.currentTimeMillis() % 100000

    /** Registers a new phone, stores its tokens in Caches and puts the user in AppViewModel. */
    fun login(): UserInfo {
        TestBackend.login("86137%06d".format(next++))
        val user = runBlocking { NetworkService.api.searchUserInfo(Caches.accessToken!!) }.data
        (RuntimeEnvironment.getApplication() as PassengerApp).shareViewModel.updateUserInfo(user)
        return user
    }

    /** Calls the backend as this passenger: GET, or POST with the JSON body. */
    fun backend(path: String, body: String? = null): JsonObject =
        JsonParser().parse(TestBackend.call(path, post = body != null, body = body.orEmpty())).asJsonObject

    /** An express trip the driver has finished and the passenger has paid; its id. */
    fun paidTrip(): Int {
        val order = backend("speed/sendSpeedOrder", """{"carTypeId":1,"startLocation":"A","startPoint":"22.5431,114.0579",
            "endLocation":"B","endPoint":"22.6,114.1","pretype":0}""").getAsJsonObject("data").get("orderId").asInt
        repeat(6) { TestBackend.call("admin/orders/$order/advance") }
        TestBackend.call("admin/pay/$order")
        return order
    }

    /** The user as the backend has it now. */
    fun info(): JsonObject = backend("user/info").getAsJsonObject("data")
}

/** Clicks like a person: after the half second the app's debounced buttons wait for. */
fun tap(view: View) {
    view.tap()
    shadowOf(Looper.getMainLooper()).idle()
}

fun waitForToast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

inline fun <reified T : DialogFragment> FragmentActivity.dialog(): T {
    lateinit var found: T
    waitUntil {
        val all = supportFragmentManager.fragments + supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        all.filterIsInstance<T>().firstOrNull { it.view != null }?.also { found = it } != null
    }
    return found
}

fun <T : Activity> nextStarted(activity: Activity, type: Class<T>) =
    shadowOf(activity).nextStartedActivity.also {
        check(it?.component?.className == type.name) { "expected ${type.name}, got $it" }
    }
