package com.teltedor.stub.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BackendStubTest {

    private val stub = BackendStub()
    private val base = stub.start()
    private val client = OkHttpClient()

    @After
    fun tearDown() = stub.shutdown()

    private fun call(path: String, body: String? = null, token: String? = null): JsonObject {
        val b = Request.Builder().url(base + path)
        token?.let { b.header("accessToken", it) }
        if (body != null) b.post(body.toRequestBody("application/json".toMediaType()))
        return client.newCall(b.build()).execute().use { JsonParser().parse(it.body!!.string()).asJsonObject }
    }

    @Test
    fun registerLoginOrderAdvanceAndPayUnpaid() {
        val phone = "8613900000001"
        call("auth/sendMsg/$phone?isChina=1")
        val code = call("admin/users/$phone/sms").get("data").asString
        call("auth/login", """{"phone":"$phone","code":"$code","password":"secret","loginType":2}""")
        val login = call("auth/login", """{"phone":"$phone","password":"secret"}""")
        assertEquals(0, login.get("code").asInt)
        val token = login.getAsJsonObject("data").get("accessToken").asString

        val frames = LinkedBlockingQueue<String>()
        val ws = client.newWebSocket(Request.Builder().url(base.replaceFirst("http", "ws") + "ws").build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                    webSocket.send("""{"accessType":0,"accessToken":"$token"}""")
                }
                override fun onMessage(webSocket: WebSocket, text: String) { frames += text }
            })
        val order = call("speed/sendSpeedOrder", """{"carTypeId":1,"startLocation":"A","startPoint":"22.5431,114.0579",
            "endLocation":"B","endPoint":"22.6,114.1","pretype":0}""", token).getAsJsonObject("data")
        val id = order.get("orderId").asInt
        Thread.sleep(300)
        repeat(5) { call("admin/orders/$id/advance", "") }

        val events = generateSequence { frames.poll(2, TimeUnit.SECONDS) }.take(9).map { JsonParser().parse(it).asJsonObject }.toList()
        assertEquals(listOf(200, 300, 200, 300, 200, 300, 200, 300, 200), events.map { it.get("event").asInt })
        assertEquals(50, call("order/orderDetail/$id", token = token).getAsJsonObject("data").get("status").asInt)
        val pay = call("aliPay/index/$id", token = token)
        assertTrue(pay.get("code").asInt != 0 && pay.get("msg").asString.startsWith("unpaid"))
        assertEquals(50, call("order/orderDetail/$id", token = token).getAsJsonObject("data").get("status").asInt)
        ws.close(1000, null)
    }
}
