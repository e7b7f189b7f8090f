package com.teltedor.trip

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.teltedor.TestBackend
import com.teltedor.service.SocketService
import com.teltedor.ui.activity.TripActivity
import com.teltedor.util.Caches
import com.teltedor.visibleTexts
import com.teltedor.waitUntil
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
    private val client = OkHttpClient()
    private val socket: ServiceController<SocketService>

    init {
        TestBackend.url
        val phone = "86139" + (10_000_000 + (Math.random() * 89_999_999).toInt())
        api("auth/sendMsg/$phone?isChina=1")
        val code = JsonParser().parse(TestBackend.call("admin/users/$phone/sms", post = false)).asJsonObject.get("data").asString
        api("auth/login", """{"phone":"$phone","code":"$code","password":"secret123","loginType":2}""")
        val login = api("auth/login", """{"phone":"$phone","password":"secret123"}""").getAsJsonObject("data")
        Caches.accessToken = login.get("accessToken").asString
        Caches.refreshToken = login.get("refreshToken").asString
        socket = Robolectric.buildService(SocketService::class.java).create().startCommand(0, 1)
    }

    fun api(path: String, body: String? = null): JsonObject {
        val request = Request.Builder().url(TestBackend.url + path)
        Caches.accessToken?.let { request.header("accessToken", it) }
        if (body != null) request.post(body.toRequestBody("application/json".toMediaType()))
        return client.newCall(request.build()).execute().use { JsonParser().parse(it.body!!.string()).asJsonObject }
    }

    /** An express ride across Shenzhen; its id. */
    fun expressOrder(): Int = api("speed/sendSpeedOrder", """{"carTypeId":1,"startLocation":"深圳市民中心",
        "startPoint":"$START","endLocation":"深圳北站","endPoint":"$END","pretype":0}""").getAsJsonObject("data").get("orderId").asInt

    fun order(id: Int): JsonObject = api("order/orderDetail/$id").getAsJsonObject("data")

    /** The stand-in driver moves the order on: 10, 11, 20, 40, 50 (events 200 and 300 follow). */
    fun advance(id: Int, times: Int = 1) = repeat(times) { TestBackend.call("admin/orders/$id/advance") }

    fun close() {
        socket.destroy()
    }

    companion object {
        const val START = "22.5431,114.0579"
        const val END = "22.6093,114.0291"
    }
}

fun openTrip(page: Int, orderId: Int): ActivityController<TripActivity> {
    val intent = Intent(RuntimeEnvironment.getApplication(), TripActivity::class.java)
        .putExtra("page", page).putExtra("orderId", orderId)
    return Robolectric.buildActivity(TripActivity::class.java, intent).setup()
}

val ActivityController<TripActivity>.page: Fragment get() = get().supportFragmentManager.findFragmentById(com.teltedor.R.id.container)!!

/** What the page shows once running transitions (the pages animate their notices) have ended. */
fun ActivityController<TripActivity>.texts(): List<String> {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return visibleTexts(get().window.decorView)
}

/** The dialog of type D the page shows, once it is there. */
inline fun <reified D : DialogFragment> Fragment.dialog(): D {
    waitUntil { childFragmentManager.fragments.any { it is D && it.view != null } }
    return childFragmentManager.fragments.first { it is D } as D
}

fun DialogFragment.texts() = visibleTexts(requireView())

fun View.click(id: Int) {
    findViewById<View>(id).performClick()
}
