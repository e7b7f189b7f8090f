package com.teltedor

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonParser
import com.teltedor.stub.backend.BackendStub
import com.teltedor.ui.activity.MainActivity
import com.teltedor.util.Caches
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The stand-in backend, started once per test JVM; the app is pointed at it through the
 * passenger.server and passenger.gate settings.
 */
object TestBackend {
    val url: String by lazy {
        val url = BackendStub().start()
        System.setProperty("passenger.server", url)
        System.setProperty("passenger.gate", url.replaceFirst("http", "ws") + "ws")
        url
    }

    private val client = OkHttpClient()

    /** Calls a path of the backend (an admin hook, say) with the stored token; returns the body. */
    fun call(path: String, post: Boolean = true, body: String = ""): String {
        val request = Request.Builder().url(url + path)
        Caches.accessToken?.let { request.header("accessToken", it) }
        if (post) request.post(body.toRequestBody("application/json".toMediaType()))
        return client.newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** The data of the backend's answer to a call. */
    fun data(path: String, post: Boolean = true, body: String = "") =
        JsonParser().parse(call(path, post, body)).asJsonObject.get("data")

    /**
     * Registers the phone with the SMS code the backend sends (a password login once registered)
     * and stores the tokens in Caches, as a login through the app does.
     */
    fun login(phone: String, password: String = "abc12345") {
        call("auth/sendMsg/$phone?isChina=1", post = false)
        val code = data("admin/users/$phone/sms", post = false).asString
        val token = data("auth/login", body = """{"phone":"$phone","code":"$code","password":"$password","loginType":2}""").asJsonObject
        Caches.accessToken = token.get("accessToken").asString
        Caches.refreshToken = token.get("refreshToken").asString
    }
}

/** Runs the main looper until the condition holds, failing after the timeout. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** waitUntil, letting the fake clock run so that drawing frames (layout) and delays happen too. */
fun settleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) = waitUntil(timeoutMs) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    condition()
}

/** A tap a person makes a moment after the last one (the app's debounced buttons ignore quicker ones). */
fun View.tap() {
    Thread.sleep(600)
    performClick()
}

/** Starts the home with the location permissions granted. */
fun startHome(): MainActivity {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** The texts a person sees in the view tree: each shown TextView's text, buttons marked. */
fun visibleTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    view is TextView && view.text.isNotBlank() ->
        listOf(if (view.isClickable) "[${view.text}]" else view.text.toString())
    else -> emptyList()
}
