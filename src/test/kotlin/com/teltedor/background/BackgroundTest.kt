/*
 * Exercises the app's background work under Robolectric against the test backend. Each test logs a
 * phone in through TestBackend before starting the home, so that a token is stored. Backend admin
 * hooks then send orders, expire or revoke the token, or read what the app reported. waitUntil
 * runs the main looper until the app's reaction shows.
 */
package com.teltedor.background

import cn.jpush.android.api.JPushInterface
import com.quabenix.socket.Message
import com.quabenix.socket.netty.LocationMessageListener
import com.quabenix.socket.netty.MessageManager
import com.quabenix.socket.netty.SocketClient
import com.teltedor.PassengerApp
import com.teltedor.TestBackend
import com.teltedor.manager.PushManager
import com.teltedor.network.APP_SERVICE
import com.teltedor.service.SocketService
import com.teltedor.ui.activity.MainActivity
import com.teltedor.util.Caches
import com.teltedor.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The background jobs: the socket service, the token refresh and the push registration.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    /**
     * Read on each use, since Robolectric builds a new application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as PassengerApp

    private fun startHome() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun socketHandsOnOrderAndDriverEventsAndEvent2LogsOut() {
        TestBackend.login("13900000101")
        PushManager.setAlias("Teltedor1")
        val home = startHome()
        // Robolectric records started services without running them. The test therefore builds
        // SocketService from the recorded intent and starts it itself.
        val intent = shadowOf(home.application).nextStartedService
        assertEquals(SocketService::class.java.name, intent.component!!.className)
        Robolectric.buildService(SocketService::class.java, intent).create().startCommand(0, 1)
        waitUntil { SocketClient.instance.connectStatus }

        val orders = mutableListOf<Message?>()
        val positions = mutableListOf<Message?>()
        MessageManager.instance.addOrderListener { orders += it }
        MessageManager.instance.addLocationListener(object : LocationMessageListener {
            override fun onLocationReceived(msg: Message?) {
                positions += msg
            }
        })
        val order = TestBackend.data("speed/sendSpeedOrder", body = """{"carTypeId":1,"startLocation":"A",
            "startPoint":"22.5431,114.0579","endLocation":"B","endPoint":"22.6,114.1","pretype":0}""").asJsonObject
        val orderId = order.get("orderId").asInt
        Thread.sleep(300)
        // After this hook the test expects an order message carrying the same order id and a
        // position message with event 300.
        TestBackend.call("admin/orders/$orderId/advance")
        waitUntil { orders.isNotEmpty() && positions.isNotEmpty() }
        assertEquals(orderId, orders[0]!!.body!!.orderId)
        assertEquals(300, positions[0]!!.event)

        // Revoking the token must end in a full logout: the stored token is cleared, the push
        // alias is removed and the shared user is emptied.
        TestBackend.call("admin/users/13900000101/revoke")
        waitUntil { Caches.accessToken == null }
        waitUntil { JPushInterface.alias == null && app.shareViewModel.userInfo.value == null }
    }

    @Test
    fun expiredTokenIsRefreshedOnceAndARefusedRefreshLogsOut() {
        TestBackend.login("13900000102")
        startHome()
        val old = Caches.accessToken
        TestBackend.call("admin/users/13900000102/expire")
        // The call still returns code 0 and the stored token has changed, so the refresh happened
        // inside the call.
        assertEquals(0, runBlocking { APP_SERVICE.userInfo() }.code)
        assertNotEquals(old, Caches.accessToken)

        TestBackend.call("admin/users/13900000102/revoke")
        // Once the refresh is refused, the call returns 401 and the stored token is gone.
        assertEquals(401, runBlocking { APP_SERVICE.userInfo() }.code)
        assertNull(Caches.accessToken)
        waitUntil { app.shareViewModel.userInfo.value == null }
    }

    @Test
    fun homeUploadsThePushRegistrationId() {
        // Set before login and before the home starts. It is cleared in finally because system
        // properties outlive the test within the same JVM.
        System.setProperty("passenger.jpush.registrationId", "rid-103")
        try {
            TestBackend.login("13900000103")
            startHome()
            // toString of a JSON string keeps its quotes, hence the quoted comparison.
            waitUntil { TestBackend.data("admin/users/13900000103/pushId", post = false).toString() == "\"rid-103\"" }
        } finally {
            System.clearProperty("passenger.jpush.registrationId")
        }
    }
}
