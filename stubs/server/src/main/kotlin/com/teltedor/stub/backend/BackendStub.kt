// Stand-in for the passenger app's backend (not served): every ApiService endpoint and the socket gate
// (ws://127.0.0.1:PORT/ws) on one loopback port, state in memory, lists from backend-data.json.
//
// Envelope {code, msg, data}: code 0 = success; body code 401 = expired token; auth/refreshAuth answers
// 403 for an invalid refresh token. Money in fen, times in epoch ms, points "lat,lng".
//
// APP_SERVICE (lineage B) paths, as the app's ApiService names them:
//   GET  auth/sendVerifyCode?sendType=&phone=  GET auth/authUser?phone=  GET auth/validateCode?phone=&sendType=&code=
//   POST auth/userRegister, auth/userLogin, auth/userForgetPassword  body {phone, password, code} -> LoginInfo / Boolean
//   GET  user/info  POST user/updateUserInfo, user/updateUser  POST user/uploadJpushId?jpushId=  GET user/tenantHeadImg
//   GET  user/securityCenter -> {realAuthType, eType}   GET /appMenu/appMenuByCounty?county= -> [{id, title, businessId, icon}]
//   GET  advert/advertList?cityCode=  GET pay/payChannel  GET coupon/userCoupons?showType=  POST coupon/updateShowType
//   GET  order/userUnfinishOrder  GET order/orderList?page=  GET order/expressUnFinishOrder  GET hitch/orderDetail?orderId=
//   GET  intercity/fenceList?adCode=&fenceIds=  GET intercity/routeConfig?startFenceId=&endFenceId=
//   GET  intercity/goodsType, intercity/goodsRemarks, intercity/goodsFuturePrices  POST intercity/goodsCreateOrder
//   POST safety/alarmRecord
//
// Object store (the app's ObsManager): PUT obs/{bucket}/{key} keeps the body, GET obs/{bucket}/{key} hands it back.
//
// Admin (driver and test hooks, no token):
//   POST admin/orders/{orderId}/advance   next status 10 -> 12 -> 11 -> 30 -> 40 -> 50 (60 when prepaid),
//                                         pushes event 200 and event 300 with the driver's position
//   POST admin/pay/{orderId}?payType=     marks the order paid (the only way to pay)
//   POST admin/hitch?start=&end=&seats=&carTypeId=&startTime=   a driver publishes a hitch trip
//   GET  admin/users/{phone}/sms          the last SMS code sent to that phone
//   GET  admin/users/{phone}/pushId       the push registration id the app uploaded
//   POST admin/users/{phone}/expire       expires the user's access tokens (refresh still works)
//   POST admin/users/{phone}/revoke       expires them and their refresh tokens, pushes event 2
//   POST admin/users/{phone}/push?event=  pushes a bare event (e.g. 3) to the user's sockets
//
// Start by hand: mvn -q -pl stubs/server compile exec:java -Dexec.args=PORT (or -Dpassenger.backend.port);
// -Dpassenger.backend.tokenTtl=SECONDS sets the access-token lifetime (default 7200).
package com.teltedor.stub.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.util.Date
import java.util.Random
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class BackendStub {

    private val gson = Gson()
    private val lock = Any()
    private val random = Random()
    private val data: JsonObject = javaClass.getResourceAsStream("/backend-data.json")!!
        .reader(Charsets.UTF_8).use { JsonParser().parse(it).asJsonObject }
    private val tokenTtl = (System.getProperty("passenger.backend.tokenTtl")?.toLongOrNull() ?: 7200L) * 1000

    private var server: MockWebServer? = null
    private var seq = 1
    private val users = mutableMapOf<Int, User>()
    private val sessions = mutableMapOf<String, Session>()
    private val refreshes = mutableMapOf<String, Session>()
    private val codes = mutableMapOf<String, Pair<String, Long>>()
    private val orders = linkedMapOf<Int, Order>()
    private val hitches = linkedMapOf<Int, HitchTrip>()
    private val coupons = mutableListOf<Coupon>()
    private val funds = mutableListOf<Fund>()
    private val invoices = mutableListOf<JsonObject>()
    private val feedback = mutableListOf<JsonObject>()
    private val objects = mutableMapOf<String, ByteArray>()
    private val sockets = mutableMapOf<WebSocket, Int?>()
    private val routes = mutableListOf<Triple<String, List<String>, Ctx.() -> Any?>>()

    fun start(port: Int = 0): String {
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        }
        s.start(InetAddress.getByName("127.0.0.1"), port)
        server = s
        return "http://127.0.0.1:${s.port}/"
    }

    fun shutdown() {
        server?.shutdown()
        server = null
    }

    // ---------------------------------------------------------------- transport

    private inner class Ctx(val req: RecordedRequest, val args: List<String>, val query: okhttp3.HttpUrl) {
        val body: JsonObject by lazy {
            runCatching { JsonParser().parse(req.body.readUtf8()).asJsonObject }.getOrNull() ?: JsonObject()
        }
        val base = "http://${req.getHeader("Host") ?: "127.0.0.1:${server?.port}"}/"
        val session: Session by lazy { auth(req) }
        val user: User get() = users.getValue(session.userId)
        fun userOrNull() = runCatching { user }.getOrNull()
        fun q(n: String) = query.queryParameter(n)?.takeIf { it.isNotEmpty() }
        fun qi(n: String) = q(n)?.toIntOrNull()
        fun s(n: String) = body.get(n)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotEmpty() }
        fun i(n: String) = s(n)?.toDoubleOrNull()?.toInt()
        fun l(n: String) = s(n)?.toDoubleOrNull()?.toLong()
        fun argi(n: Int) = args[n].toIntOrNull() ?: throw Fail(1, "bad id ${args[n]}")
    }

    private fun on(method: String, path: String, h: Ctx.() -> Any?) {
        routes += Triple(method, path.split('/'), h)
    }

    private fun handle(req: RecordedRequest): MockResponse = synchronized(lock) {
        val url = ("http://h" + req.path).toHttpUrl()
        val segs = url.pathSegments
        if (segs == listOf("ws") && req.getHeader("Upgrade").equals("websocket", true)) {
            log("socket upgrade")
            return MockResponse().withWebSocketUpgrade(socketListener)
        }
        for ((method, pattern, h) in routes) {
            if (method != req.method || pattern.size != segs.size) continue
            if (pattern.indices.any { pattern[it] != "*" && pattern[it] != segs[it] }) continue
            val args = pattern.indices.filter { pattern[it] == "*" }.map { segs[it] }
            val resp = try {
                val out = Ctx(req, args, url).h()
                out as? MockResponse ?: envelope(0, "ok", out)
            } catch (e: Fail) {
                envelope(e.code, e.message, null)
            } catch (e: Exception) {
                envelope(1, e.toString(), null)
            }
            log("${req.method} ${req.path} -> ${if (segs[0] == "static" || segs[0] == "obs") "image" else resp.getBody()?.readUtf8()?.take(160)}")
            return resp
        }
        log("${req.method} ${req.path} -> 404")
        return envelope(404, "no such endpoint", null).setResponseCode(404)
    }

    private fun envelope(code: Int, msg: String?, data: Any?): MockResponse {
        val o = JsonObject()
        o.addProperty("code", code)
        o.addProperty("msg", msg)
        o.add("data", gson.toJsonTree(data))
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(o.toString())
    }

    private fun log(s: String) = println("[backend] $s")

    private fun auth(req: RecordedRequest): Session {
        val tokens = req.headers.values("accessToken")
        if (tokens.isEmpty()) throw Fail(1, "未登录")
        val known = tokens.mapNotNull { sessions[it] }
        return known.firstOrNull { it.expires > now() } ?: throw Fail(401, "登录已过期")
    }

    // ---------------------------------------------------------------- socket

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(lock) { sockets[webSocket] = null }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            synchronized(lock) { frame(webSocket, text) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            synchronized(lock) { sockets.remove(webSocket) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(lock) { sockets.remove(webSocket) }
        }
    }

    private fun frame(ws: WebSocket, text: String) {
        val f = runCatching { JsonParser().parse(text).asJsonObject }.getOrNull()
            ?: return log("socket: unreadable frame $text")
        val type = (f.get("accessType") ?: f.get("event"))?.asInt
        val s = f.get("accessToken")?.asString?.let { sessions[it] }
        when {
            type != 0 && type != 9 -> log("socket: ignored $text")
            s == null -> {
                log("socket: unknown token, token failure")
                ws.send(gson.toJson(mapOf("event" to 2, "msg" to mapOf("info" to "token invalid"))))
            }
            s.expires <= now() -> log("socket: expired token, waiting for a fresh one")
            sockets[ws] != s.userId -> {
                sockets[ws] = s.userId
                log("socket bound to user ${s.userId}")
            }
        }
    }

    private fun push(userId: Int, event: Int, msg: Map<String, Any?>) {
        val text = gson.toJson(mapOf("event" to event, "msg" to msg))
        val targets = sockets.filterValues { it == userId }.keys
        targets.forEach { it.send(text) }
        log("push to user $userId (${targets.size} socket(s)): $text")
    }

    private fun changed(o: Order, info: String) =
        push(o.userId, 200, mapOf("orderId" to o.id, "status" to o.status, "info" to info, "businessId" to o.orderType))

    // ---------------------------------------------------------------- helpers

    private fun now() = System.currentTimeMillis()
    private fun uuid() = UUID.randomUUID().toString().replace("-", "")
    private fun yuan(fen: Int) = fen / 100.0
    private fun round1(d: Double) = (d * 10).roundToInt() / 10.0
    private fun day(ms: Long) = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate()
    private fun date(ms: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(ms))
    private fun arr(n: String): List<JsonObject> = data.getAsJsonArray(n).map { it.asJsonObject }
    private fun strings(n: String): List<String> = data.getAsJsonArray(n).map { it.asString }
    private fun JsonObject.str(n: String) = get(n)?.takeIf { !it.isJsonNull }?.asString
    private fun JsonObject.int(n: String) = get(n)?.takeIf { !it.isJsonNull }?.asInt ?: 0
    private fun JsonObject.flag(n: String) = get(n)?.asBoolean == true

    private fun pt(s: String?, swap: Boolean = false): DoubleArray? {
        val p = s?.split(',')?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 } ?: return null
        return if (swap) doubleArrayOf(p[1], p[0]) else doubleArrayOf(p[0], p[1])
    }

    /** Straight-line (haversine) distance in km. */
    private fun km(a: DoubleArray?, b: DoubleArray?): Double {
        if (a == null || b == null) return 0.0
        val r = Math.toRadians(1.0)
        val h = sin((b[0] - a[0]) * r / 2).pow(2) + cos(a[0] * r) * cos(b[0] * r) * sin((b[1] - a[1]) * r / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    private fun km(a: String?, b: String?, swap: Boolean = false) = round1(km(pt(a, swap), pt(b, swap)))

    private fun carType(id: Int?) = arr("carTypes").firstOrNull { it.int("id") == id } ?: throw Fail(1, "未知车型 $id")
    private fun rideTypes() = arr("carTypes").filter { !it.flag("taxi") && !it.flag("delivery") }
    private fun fare(ct: JsonObject, km: Double) =
        ct.int("startFee") + (max(0.0, km - ct.int("baseKm")) * ct.int("perKm")).roundToInt()

    private fun city(id: Int?) = arr("cities").firstOrNull { it.int("id") == id }

    /** A city's hub areas carrying the city's codes, as the intercity ends are listed. */
    private fun areaCodes(c: JsonObject) = c.deepCopy().apply {
        getAsJsonArray("areaList")?.forEach { a ->
            a.asJsonObject.addProperty("cityCode", c.str("cityCode"))
            a.asJsonObject.addProperty("adCode", c.str("adCode"))
        }
    }

    /** A hitch orientation: the city with one area, itself (its id, shape "lng,lat;..." and codes). */
    private fun hitchCity(c: JsonObject) = c.deepCopy().apply {
        add("areaList", JsonArray().apply { add(c.deepCopy().apply { remove("areaList") }) })
    }

    private fun inside(city: JsonObject, p: DoubleArray): Boolean {
        val poly = city.str("shape")?.split(';')?.mapNotNull { pt(it, true) } ?: return false
        var c = false
        var j = poly.size - 1
        for (i in poly.indices) {
            val a = poly[i]
            val b = poly[j]
            if ((a[0] > p[0]) != (b[0] > p[0]) && p[1] < (b[1] - a[1]) * (p[0] - a[0]) / (b[0] - a[0]) + a[1]) c = !c
            j = i
        }
        return c
    }

    /** The service city holding the point, else the one with a matching city or area code. */
    private fun cityAt(point: String?, vararg codes: String?) =
        pt(point)?.let { p -> arr("cities").firstOrNull { inside(it, p) } }
            ?: arr("cities").firstOrNull { c -> codes.any { it != null && (it == c.str("cityCode") || it == c.str("adCode")) } }

    private fun routesOf(type: Int?) =
        arr("routes").filter { r -> type == null || r.getAsJsonArray("types").any { it.asInt == type } }

    private fun route(a: Int?, b: Int?, type: Int? = null) = routesOf(type).firstOrNull {
        (it.int("from") == a && it.int("to") == b) || (it.int("from") == b && it.int("to") == a)
    }

    private fun routeById(id: Int?) = arr("routes").firstOrNull { it.int("id") == id } ?: throw Fail(1, "线路不存在 $id")
    private fun routeKm(r: JsonObject) = km(city(r.int("from"))?.str("centerPoint"), city(r.int("to"))?.str("centerPoint"))
    private fun starts(type: Int?) =
        routesOf(type).flatMap { listOf(it.int("from"), it.int("to")) }.distinct().mapNotNull { city(it) }

    private fun ends(cityId: Int, type: Int?) = routesOf(type).mapNotNull {
        when (cityId) { it.int("from") -> it.int("to"); it.int("to") -> it.int("from"); else -> null }
    }.distinct().mapNotNull { city(it) }

    private fun seatLayout(ct: JsonObject) = arr("seats").take(ct.int("seatNum") - 1)
    private fun seatBase(ct: JsonObject, km: Double) = fare(ct, km) / max(1, ct.int("seatNum") - 1)
    private fun live(o: Order) = o.status == -4 || o.status in 0..50
    private fun seatsTaken(group: Int) = orders.values.filter { it.groupId == group && live(it) }.flatMap { it.seats }

    private fun carTypeModels(u: User?, types: List<JsonObject>, km: Double, perSeat: Boolean, routeId: Int) = types.map { ct ->
        val price = if (perSeat) seatBase(ct, km) else fare(ct, km)
        mapOf("createTime" to "", "id" to ct.int("id"), "seatNum" to ct.int("seatNum"), "title" to ct.str("name"),
            "orderPrice" to price, "key" to ct.int("id"), "value" to routeId, "couponFee" to bestCoupon(u, price))
    }

    private fun priceModel(u: User?, ct: JsonObject, km: Double, routeId: Int?): Map<String, Any?> {
        val fee = fare(ct, km)
        val beyond = max(0.0, km - ct.int("baseKm"))
        return mapOf("baseDistance" to ct.int("baseKm"), "baseFee" to ct.int("startFee"), "beYongDistance" to beyond.toFloat(),
            "beYongPrice" to fee - ct.int("startFee"), "carType" to ct.str("name"), "orderPrice" to fee,
            "payFee" to max(0, fee - bestCoupon(u, fee)), "preTime" to "${(km / 40 * 60).roundToInt()}分钟",
            "routeId" to (routeId ?: -1), "carTypeId" to ct.int("id"), "basePrice" to ct.int("startFee"),
            "beyondKm" to round1(beyond), "beyondFee" to fee - ct.int("startFee"))
    }

    private fun image(c: Ctx, name: String) = "${c.base}static/$name.png"

    private fun activity(c: Ctx, a: JsonObject) = mapOf("id" to a.int("id"), "activeTitle" to a.str("activeTitle"),
        "activeContent" to a.str("activeContent"), "activeImg" to image(c, a.str("image") ?: "activity"))

    // ---------------------------------------------------------------- users, codes, tokens

    private fun byPhone(phone: String?) = users.values.firstOrNull { it.phone == phone }

    private fun sendCode(phone: String?): Any? {
        if (phone.isNullOrBlank()) throw Fail(1, "手机号不能为空")
        val code = "%06d".format(random.nextInt(1_000_000))
        codes[phone] = code to now() + 300_000
        log("SMS to $phone: your verification code is $code")
        return null
    }

    private fun codeOk(phone: String?, code: String?) = codes[phone]?.let { it.first == code && it.second > now() } == true

    private fun useCode(phone: String, code: String?) {
        if (!codeOk(phone, code)) throw Fail(1, "验证码错误")
        codes.remove(phone)
    }

    private fun register(phone: String): User {
        val u = User(seq++, phone)
        users[u.id] = u
        arr("activities").filter { it.flag("newUser") }.forEach { grant(u, it) }
        log("user ${u.id} registered with phone $phone")
        return u
    }

    /** Code login registers a new phone and may set a password; otherwise the password must match. */
    private fun login(phone: String?, code: String?, password: String?): User {
        if (phone.isNullOrBlank()) throw Fail(1, "手机号不能为空")
        val known = byPhone(phone)
        if (code == null) {
            if (known?.password == null || known.password != password) throw Fail(1, "手机号或密码错误")
            return known
        }
        useCode(phone, code)
        val u = known ?: register(phone)
        if (password != null) u.password = password
        return u
    }

    private fun issue(u: User): Session {
        val s = Session(uuid(), uuid(), u.id, now() + tokenTtl)
        sessions[s.accessToken] = s
        refreshes[s.refreshToken] = s
        return s
    }

    private fun tokens(s: Session) = mapOf("accessToken" to s.accessToken, "refreshToken" to s.refreshToken)
    private fun loginInfo(u: User) = tokens(issue(u)) + mapOf("userId" to u.id, "phone" to u.phone, "nickName" to u.nickName)

    private fun userJson(u: User, s: Session?): Map<String, Any?> {
        val here = cityAt(u.point)
        return mapOf("accessToken" to (s?.accessToken ?: ""), "refreshToken" to (s?.refreshToken ?: ""),
            "actualTimeArea" to (here?.str("name") ?: ""), "actualTimeCity" to (here?.str("city") ?: ""),
            "areaName" to (here?.str("name") ?: ""), "cityName" to (here?.str("city") ?: ""), "provinceName" to "",
            "balance" to u.balance, "birthday" to u.birthday, "cardNum" to u.cardNum, "headUrl" to u.headUrl,
            "id" to u.id, "loginWay" to 1, "nickName" to u.nickName, "openId" to u.openId, "password" to "",
            "emergencyContact" to u.emergencyContact, "emergencyContactPhone" to u.emergencyContactPhone,
            "phone" to u.phone, "realName" to u.realName, "registTime" to date(u.registTime), "sex" to u.sex,
            "status" to 1, "updateTime" to "", "wxHead" to "", "wxName" to "")
    }

    private fun updateUser(c: Ctx): Any? {
        val u = c.user
        c.s("nickName")?.let { u.nickName = it }
        c.i("sex")?.let { u.sex = it }
        c.l("birthday")?.let { u.birthday = it }
        c.s("headUrl")?.let { u.headUrl = it }
        c.body.get("emergencyContact")?.let { u.emergencyContact = it.asString }
        c.body.get("emergencyContactPhone")?.let { u.emergencyContactPhone = it.asString }
        return null
    }

    private fun userByPhoneArg(c: Ctx) = byPhone(c.args[0]) ?: throw Fail(1, "no user with phone ${c.args[0]}")

    // ---------------------------------------------------------------- coupons and money

    private fun grant(u: User, act: JsonObject): Coupon {
        val t = act.getAsJsonObject("ticket")
        val cp = Coupon(seq++, u.id, act.int("id"), t.str("ticketTitle") ?: "", t.int("manMoney"), t.int("jianMoney"), t.int("ticketDay"), now())
        coupons += cp
        return cp
    }

    private fun usable(u: User, fee: Int?) =
        coupons.filter { it.userId == u.id && it.orderId == null && !it.expired && (fee == null || it.manMoney <= fee) }

    private fun bestCoupon(u: User?, fee: Int) = u?.let { usable(it, fee).maxOfOrNull { c -> c.jianMoney } } ?: 0

    private fun couponJson(cp: Coupon) = mapOf("id" to cp.id, "applyMoney" to cp.manMoney, "exetCity" to "全国",
        "exetProvince" to "全国", "isMess" to 0, "jianMoney" to cp.jianMoney, "loginWay" to 1, "manMoney" to cp.manMoney,
        "moneyType" to 1, "rate" to 100, "ticketDay" to cp.ticketDay,
        "ticketStatus" to (if (cp.orderId != null) 1 else if (cp.expired) 2 else 0), "ticketTitle" to cp.ticketTitle,
        "ticketType" to 1, "getTime" to cp.getTime)

    private fun couponListJson(cp: Coupon) = mapOf("ticketTitle" to cp.ticketTitle,
        "overTime" to cp.getTime + cp.ticketDay * 86_400_000L, "subtractMoney" to yuan(cp.jianMoney),
        "ticketContent" to "满${yuan(cp.manMoney)}减${yuan(cp.jianMoney)}", "start_time" to date(cp.getTime),
        "end_time" to date(cp.getTime + cp.ticketDay * 86_400_000L), "type" to "1", "conditionMoney" to yuan(cp.manMoney))

    private fun applyCoupon(o: Order, cp: Coupon) {
        if (cp.manMoney > o.totalFee) throw Fail(1, "未满足优惠券使用条件")
        coupons.filter { it.orderId == o.id }.forEach { it.orderId = null }
        cp.orderId = o.id
        o.couponFee = cp.jianMoney
        o.payFee = max(0, o.totalFee - o.couponFee)
        if (o.status == -4) o.prePayFee = o.payFee
    }

    private fun fund(o: Order, money: Int, type: Int, payType: String, detail: String) {
        val u = users.getValue(o.userId)
        val before = u.balance
        if (payType == "balance" || type == 1) u.balance += if (type == 1) money else -money
        funds += Fund(seq++, u.id, money, type, detail, o.orderType.toString(), payType, before, u.balance, o.id.toString())
    }

    private fun pay(o: Order, payType: String): Order {
        refresh(o)
        val due = when (o.status) {
            -4 -> o.prePayFee
            50 -> o.payFee
            else -> throw Fail(1, "订单 ${o.id} 当前无需支付 (status ${o.status})")
        }
        o.paid = true
        o.status = when (o.status) { 50 -> 60; else -> if (o.seats.isNotEmpty() || o.hitchId != null) 1 else 0 }
        fund(o, due, 0, payType, "订单${o.id}支付")
        log("order ${o.id} paid $due fen by $payType")
        changed(o, "订单已支付")
        return o
    }

    /** The billing stand-in: reports what is due and never that it was paid. */
    private fun unpaid(c: Ctx): Any? {
        val o = mine(c, c.argi(0))
        refresh(o)
        val due = when (o.status) { -4 -> o.prePayFee; 50 -> o.payFee; else -> throw Fail(1, "订单当前无需支付") }
        log("payment asked for order ${o.id} (${c.req.path}): billing stand-in leaves $due fen unpaid")
        throw Fail(1, "unpaid: 支付服务不可用，订单${o.id}待支付${yuan(due)}元")
    }

    // ---------------------------------------------------------------- orders

    private fun mine(c: Ctx, id: Int?) = orders[id]?.takeIf { it.userId == c.user.id } ?: throw Fail(1, "订单不存在")

    private fun refresh(o: Order): Order {
        if (o.status == -4) {
            val left = ((o.payDeadline - now()) / 1000).toInt()
            if (left > 0) o.remainingTime = left else {
                o.status = -2
                o.remainingTime = 0
                changed(o, "支付超时，订单已取消")
            }
        }
        if (o.seats.isNotEmpty()) o.surplusSeatNum = seatLayout(carType(o.carTypeId)).size - seatsTaken(o.groupId).size
        return o
    }

    private fun newOrder(c: Ctx, type: Int, ct: JsonObject, startName: String?, start: String?, endName: String?, end: String?): Order {
        val u = c.user
        val o = Order(seq++, type, u.id)
        o.carTypeId = ct.int("id")
        o.carTypeName = ct.str("name")
        o.startLocation = startName
        o.startPoint = start
        o.endLocation = endName
        o.endPoint = end
        o.distance = km(start, end)
        o.totalFee = fare(ct, o.distance)
        o.payFee = o.totalFee
        o.userPhone = u.phone
        o.userInfo = mapOf("nickName" to u.nickName, "sex" to u.sex)
        o.pretime = c.l("preTime") ?: now()
        o.pretype = c.i("pretype")
        o.remark = c.s("remark")
        o.proxyPhone = c.s("proxyPhone")
        o.proxyUsername = c.s("proxyUsername")
        val from = cityAt(start, c.s("startAdCode"), c.s("adCode"), c.s("startCityCode"), c.s("cityCode"))
        val to = cityAt(end, c.s("endAdCode"), c.s("endCityCode"))
        o.startCityCode = c.s("startCityCode") ?: c.s("cityCode") ?: from?.str("cityCode")
        o.startAdCode = c.s("startAdCode") ?: c.s("adCode") ?: from?.str("adCode")
        o.startCityName = c.s("cityName") ?: from?.str("city")
        o.endCityCode = c.s("endCityCode") ?: to?.str("cityCode")
        o.endAdCode = c.s("endAdCode") ?: to?.str("adCode")
        o.endCityName = c.s("endCityName") ?: to?.str("city")
        return o
    }

    private fun save(o: Order): Order {
        orders[o.id] = o
        log("order ${o.id} created: type ${o.orderType}, ${o.distance} km, ${o.totalFee} fen, status ${o.status}")
        return refresh(o)
    }

    private fun prepay(o: Order) {
        o.status = -4
        o.prePayFee = o.payFee
        o.payDeadline = now() + 15 * 60_000
    }

    private fun seatKeys(c: Ctx) = listOf("seatPriceType", "seats", "seat", "seatKeys").firstNotNullOfOrNull { c.s(it) }
        ?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()

    /**
     * Takes seats of a carpool car (group), each priced at the route's per-seat price times its rate. The fee and the
     * deposit are summed as the app's carpool page and price detail sum them: the car's base price shared over one seat
     * fewer than the seat list holds, times the seats taken, plus the route's beyond-distance fee and the seat prices;
     * the deposit is a tenth of the first two plus the seat prices.
     */
    private fun carpool(o: Order, ct: JsonObject, seats: List<String>, group: Int, r: JsonObject) {
        val layout = seatLayout(ct)
        val taken = seatsTaken(group)
        if (seats.isEmpty()) throw Fail(1, "请选择座位")
        seats.forEach { k -> if (layout.none { it.str("seatKey") == k } || k in taken) throw Fail(1, "座位 $k 不可选") }
        val base = seatBase(ct, routeKm(r))
        o.seats = seats
        o.seatPriceType = seats.joinToString(",")
        o.passengerNum = seats.size
        o.groupId = group
        val seatFee = seats.sumOf { k -> (base * layout.first { it.str("seatKey") == k }.get("rate").asDouble).roundToInt() }
        val baseFee = floor(ct.int("startFee") * 1.0f / (layout.size - 1) * seats.size)
        val beyondFee = fare(ct, routeKm(r)) - ct.int("startFee")
        o.totalFee = (beyondFee + baseFee + seatFee).toInt()
        o.payFee = o.totalFee
        prepay(o)
        o.prePayFee = floor((beyondFee + baseFee) * 0.1f + seatFee).toInt()
    }

    private fun cancel(c: Ctx): Any? {
        val o = mine(c, c.i("orderId"))
        if (o.status !in listOf(-4, 0, 1, 10, 12)) throw Fail(1, "当前订单状态不可取消")
        if (o.paid) fund(o, o.prePayFee, 1, "refund", "订单${o.id}取消退款")
        o.status = -1
        o.cancelInfo = c.s("cancelInfo")
        coupons.filter { it.orderId == o.id }.forEach { it.orderId = null }
        o.couponFee = 0
        o.hitchId?.let { hitches[it]?.let { t -> t.passengerNum += o.passengerNum } }
        changed(o, "订单已取消")
        return null
    }

    private fun driverMove(o: Order, to: DoubleArray?, speed: Float) {
        to ?: return
        val from = o.driverPoint ?: to
        val angle = Math.toDegrees(atan2(to[1] - from[1], to[0] - from[0])).toFloat()
        o.driverPoint = to
        o.track += Track(to[0], to[1], speed, angle, now())
        push(o.userId, 300, mapOf("orderId" to o.id, "lat" to to[0], "lng" to to[1], "accuracy" to 5f,
            "angle" to angle, "speed" to speed, "pushTime" to now(), "businessId" to o.orderType))
    }

    /** The driver hook: moves an order one status on, as a driver's app would. */
    private fun advance(o: Order): Order {
        refresh(o)
        val start = pt(o.startPoint)
        val end = pt(o.endPoint) ?: start
        when (o.status) {
            0, 1 -> {
                val drivers = arr("drivers")
                val d = drivers[o.id % drivers.size]
                o.driverInfo = mapOf("nickName" to d.str("nickName"), "level" to d.int("level"), "phone" to d.str("phone"),
                    "headUrl" to "", "sex" to d.int("sex"))
                o.carInfo = mapOf("carTypeId" to o.carTypeId, "carNumber" to d.str("carNumber"),
                    "vehicleColor" to d.str("vehicleColor"), "model" to d.str("model"), "companyName" to d.str("companyName"))
                o.status = 10
                changed(o, "司机已接单")
                driverMove(o, start?.let { doubleArrayOf(it[0] + 0.01, it[1]) }, 8f)
            }
            10 -> { o.status = 12; changed(o, "司机已到达上车点"); driverMove(o, start, 0f) }
            12 -> { o.status = 11; o.startTime = now(); changed(o, "乘客已上车"); driverMove(o, start, 0f) }
            11 -> {
                o.status = 30
                changed(o, "行程开始")
                driverMove(o, if (start != null && end != null) doubleArrayOf((start[0] + end[0]) / 2, (start[1] + end[1]) / 2) else null, 12f)
            }
            30 -> { o.status = 40; o.endTime = now(); changed(o, "已到达目的地"); driverMove(o, end, 0f) }
            40 -> {
                o.payFee = max(0, o.totalFee - o.couponFee)
                o.status = if (o.paid) 60 else 50
                changed(o, if (o.paid) "行程已完成" else "请支付车费")
            }
            else -> throw Fail(1, "order ${o.id} cannot advance from status ${o.status}")
        }
        log("order ${o.id} -> status ${o.status}")
        return o
    }

    /** Lineage B's order JSON (com.teltedor.model.OrderInfo). */
    private fun bView(o: Order) = refresh(o).let {
        mapOf("id" to o.id.toString(), "orderStatus" to o.status, "orderType" to o.orderType,
            "businessId" to o.orderType.toString(), "startPretime" to o.pretime, "createTime" to o.createTime,
            "pretime" to o.pretime, "pretype" to o.pretype, "startPoint" to o.startPoint, "startLocation" to o.startLocation,
            "endPoint" to o.endPoint, "endLocation" to o.endLocation, "startCityName" to o.startCityName,
            "endCityName" to o.endCityName, "userPhone" to o.userPhone, "passengerNum" to o.passengerNum.toString(),
            "routeId" to o.routeId?.toString(), "remark" to o.remark, "payFee" to yuan(o.payFee).toString(),
            "totalFee" to yuan(o.totalFee).toString(), "orderPrice" to yuan(o.totalFee).toString(),
            "driverName" to o.driverInfo?.get("nickName"), "driverPhone" to o.driverInfo?.get("phone"),
            "vehicleColor" to o.carInfo?.get("vehicleColor"), "brand" to o.carInfo?.get("model"))
    }

    private fun myOrders(c: Ctx, keep: (Order) -> Boolean) =
        orders.values.filter { it.userId == c.user.id && keep(refresh(it)) }.sortedByDescending { it.id }

    // ---------------------------------------------------------------- endpoints

    init {
        // auth and user
        on("GET", "auth/sendMsg/*") { sendCode(args[0]) }
        on("GET", "auth/codeIsSuccess") { if (codeOk(q("phone"), q("verifyCode"))) 1 else throw Fail(1, "验证码错误") }
        on("GET", "auth/perLoginByPhone") { mapOf("loginStatus" to if (byPhone(q("phone"))?.password != null) 1 else 0) }
        on("POST", "auth/login") {
            val u = login(s("phone"), s("code"), s("password"))
            s("wxUnionId")?.let { u.wxUnionId = it; u.openId = s("wxAppOpenId") ?: "" }
            tokens(issue(u))
        }
        on("POST", "auth/refreshAuth") {
            val old = req.getHeader("refreshToken")?.let { refreshes[it] }?.takeIf { it.refreshValid }
                ?: throw Fail(403, "refresh token invalid")
            old.refreshValid = false
            old.expires = 0
            tokens(issue(users.getValue(old.userId)))
        }
        on("GET", "auth/findWxUserInfo") {
            users.values.firstOrNull { it.wxUnionId != null && it.wxUnionId == q("wxUnionId") }?.let { userJson(it, issue(it)) }
        }
        on("GET", "user/info") { userJson(user, session) }
        on("POST", "user/update") { updateUser(this) }
        on("POST", "user/realNameAuth") {
            val u = user
            if (u.realName.isNotEmpty()) throw Fail(1, "已实名认证")
            u.realName = s("realName") ?: throw Fail(1, "请填写姓名")
            u.cardNum = s("idCard") ?: throw Fail(1, "请填写证件号")
            null
        }
        on("POST", "user/uploadPoint") { user.point = "${s("lat")},${s("lng")}"; null }
        on("POST", "user/updatePassWord") {
            if (s("phone") != user.phone) throw Fail(1, "手机号不一致")
            user.password = s("newPass") ?: throw Fail(1, "请填写新密码")
            null
        }
        on("GET", "common/custTel") { data.get("custTel").asString }
        on("GET", "appMenu/appMenuByCounty") { appMenu(this) }

        // lists from the data file
        on("GET", "order/remarkList") { strings("remarks").mapIndexed { i, t -> mapOf("id" to i + 1, "title" to t) } }
        on("GET", "order/cancelList") { arr("cancelReasons").filter { it.str("infoType") == q("infoType") }.map { mapOf("info" to it.str("info")) } }
        on("GET", "order/userBqList") {
            arr("labels").withIndex().filter { it.value.int("labelType") == (qi("labelType") ?: 2) }
                .map { mapOf("id" to it.index + 1, "title" to it.value.str("title")) }
        }
        on("GET", "common/getRemark") { mapOf("noticeContent" to data.get("carpoolTip").asString) }
        on("GET", "common/getSameCityCarType") { arr("carTypes").filter { it.flag("delivery") }.map { mapOf("key" to it.int("id"), "value" to it.str("name")) } }
        on("GET", "commonTime/getTimeCarType") { arr("carTypes").filter { it.int("hourly") > 0 }.map { mapOf("key" to it.int("id"), "value" to it.str("name")) } }
        on("GET", "route/getAllOrientation") { starts(qi("routeType")) }
        on("GET", "intercity/getAllOrientation") { starts(qi("routeType") ?: 6).map { hitchCity(it) } }
        on("GET", "route/getDestinationList") {
            cityAt(q("startPoint"), q("adCode"), q("startCityCode"))?.let { ends(it.int("id"), 1).map { c -> areaCodes(c) } }
        }
        on("GET", "intercity/getDestinationList") {
            (city(qi("startOrientation")) ?: cityAt(q("startPoint")))?.let { ends(it.int("id"), qi("routeType") ?: 6).map { c -> hitchCity(c) } }
        }
        on("GET", "route/getAllSubOrientation") {
            val c = city(qi("parentsId")) ?: throw Fail(1, "区域不存在")
            c.getAsJsonArray("areaList").map { it.asJsonObject }.map {
                mapOf("area" to it.str("name"), "centerPoint" to it.str("centerPoint"), "city" to c.str("city"), "createTime" to 0L,
                    "id" to it.int("id"), "mainOriName" to c.str("name"), "name" to it.str("name"), "oriId" to c.int("id"),
                    "province" to "", "startShape" to c.str("shape"), "cityCode" to c.str("cityCode"))
            }
        }

        // prices
        on("GET", "speed/getPrice") { expressPrices(this, false) }
        on("GET", "speed/getTaxiPrice") { expressPrices(this, true) }
        on("POST", "order/prePrice") {
            val ct = carType(i("carTypeId") ?: arr("carTypes").first { it.flag("delivery") }.int("id"))
            priceModel(userOrNull(), ct, km(s("startPoint"), s("endPoint")), null)
        }
        on("POST", "commonTime/getTimeCarBasePrice") {
            val ct = carType(i("carTypeId"))
            mapOf("baseMoney" to ct.int("hourly"), "mileageHour" to ct.int("mileageHour"))
        }
        on("POST", "order/gangAoUnSharedPrePrice") {
            val ct = carType(i("carTypeId"))
            val r = route(cityAt(s("startPoint"), s("startAdCode"), s("startCityCode"))?.int("id"),
                cityAt(s("endPoint"), s("endAdCode"), s("endCityCode"))?.int("id")) ?: throw Fail(1, "该线路暂未开通")
            val km = if (i("useCarType") == 1) routeKm(r) else km(s("startPoint"), s("endPoint"))
            priceModel(userOrNull(), ct, km, r.int("id"))
        }
        on("GET", "route/getCarTypeListWithPrice") {
            val r = route(cityAt(q("startPoint"), q("startAdCode"), q("startCityCode"))?.int("id"),
                cityAt(q("endPoint"), q("endAdCode"), q("endCityCode"))?.int("id")) ?: throw Fail(1, "该线路暂未开通")
            val carpool = qi("useCarType") == 1
            carTypeModels(userOrNull(), rideTypes(), if (carpool) routeKm(r) else km(q("startPoint"), q("endPoint")), carpool, r.int("id"))
        }
        on("GET", "intercity/getCarTypeListWithPrice") {
            val r = route(qi("startOrientation"), qi("endOrientation"), qi("routeType") ?: 6) ?: throw Fail(1, "该线路暂未开通")
            carTypeModels(userOrNull(), rideTypes(), routeKm(r), true, r.int("id"))
        }
        on("GET", "route/getRoutSeat") {
            val host = qi("orderId")?.let { orders[it] ?: throw Fail(1, "订单不存在") }
            val ct = carType(host?.carTypeId ?: qi("carTypeId"))
            val r = routeById(host?.routeId ?: qi("routeId"))
            val taken = host?.let { seatsTaken(it.groupId) }.orEmpty()
            val me = userOrNull()?.id
            val mineTaken = host?.let { h -> orders.values.filter { it.groupId == h.groupId && it.userId == me && live(it) }.flatMap { it.seats } }.orEmpty()
            val base = seatBase(ct, routeKm(r))
            seatLayout(ct).map {
                val k = it.str("seatKey")
                mapOf("isUsed" to (if (k in taken) 1 else 0), "price" to (base * it.get("rate").asDouble).roundToInt(),
                    "seatKey" to k, "seatName" to it.str("seatName"), "isOrderUsed" to (if (k in mineTaken) 1 else 0))
            }
        }

        // order creation
        on("POST", "speed/sendSpeedOrder") { save(newOrder(this, 4, carType(i("carTypeId")), s("startLocation"), s("startPoint"), s("endLocation"), s("endPoint"))) }
        on("POST", "speed/sendTaxiOrder") { save(newOrder(this, 5, carType(i("carTypeId")), s("startLocation"), s("startPoint"), s("endLocation"), s("endPoint"))) }
        on("POST", "order/sendOrder") {
            val ct = carType(i("carTypeId") ?: arr("carTypes").first { it.flag("delivery") }.int("id"))
            val o = newOrder(this, i("orderType") ?: 2, ct, s("startLocation"), s("startPoint"), s("endLocation"), s("endPoint"))
            o.isCarry = i("isCarry")
            save(o)
        }
        on("POST", "commonTime/sendCommonTimeOrder") {
            val ct = carType(i("carTypeId"))
            val hours = i("useCarTime")?.takeIf { it > 0 } ?: throw Fail(1, "请选择用车时长")
            val o = newOrder(this, 3, ct, s("startLocation"), s("startPoint"), null, null)
            o.useCarTime = hours
            o.useCarDistance = i("useCarDistance") ?: ct.int("mileageHour") * hours
            o.surplusSeatNum = ct.int("seatNum")
            o.totalFee = ct.int("hourly") * hours
            o.payFee = o.totalFee
            if (i("proxy") != 1) { o.proxyPhone = null; o.proxyUsername = null }
            prepay(o)
            save(o)
        }
        on("POST", "order/gangAoUnSharedSendOrder") {
            val ct = carType(i("carTypeId"))
            val o = newOrder(this, 1, ct, s("startLocation"), s("startPoint"), s("endLocation"), s("endPoint"))
            val r = route(cityAt(o.startPoint, o.startAdCode, o.startCityCode)?.int("id"), cityAt(o.endPoint, o.endAdCode, o.endCityCode)?.int("id"))
                ?: throw Fail(1, "该线路暂未开通")
            o.routeId = r.int("id")
            if (seatKeys(this).isNotEmpty()) carpool(o, ct, seatKeys(this), o.id, r)
            save(o)
        }
        on("POST", "order/joinCarpoolOrder") {
            val host = orders[i("orderId")]?.takeIf { it.seats.isNotEmpty() && refresh(it).status == 1 } ?: throw Fail(1, "该拼车单不可加入")
            val ct = carType(host.carTypeId)
            val o = newOrder(this, 1, ct, s("startLocation") ?: host.startLocation, s("startPoint") ?: host.startPoint,
                s("endLocation") ?: host.endLocation, s("endPoint") ?: host.endPoint)
            o.routeId = host.routeId
            o.pretime = host.pretime
            carpool(o, ct, seatKeys(this), host.groupId, routeById(host.routeId))
            save(o)
        }
        on("POST", "intercity/joinIntercityOrder") {
            val t = hitches[i("orderId")] ?: throw Fail(1, "行程不存在")
            val n = i("joinSeatNum")?.takeIf { it > 0 } ?: 1
            if (n > t.passengerNum) throw Fail(1, "余座不足")
            val o = newOrder(this, 6, carType(t.carTypeId), s("startLocation") ?: t.startLocation, s("startPoint") ?: t.startPoint,
                s("endLocation") ?: t.endLocation, s("endPoint") ?: t.endPoint)
            o.pretime = t.pretime
            o.passengerNum = n
            o.totalFee = t.totalFee * n
            o.payFee = o.totalFee
            o.hitchId = t.id
            prepay(o)
            t.passengerNum -= n
            mapOf("orderId" to save(o).id)
        }

        // order life
        on("GET", "order/orderDetail/*") { refresh(mine(this, argi(0))) }
        on("GET", "order/unFinishedOrder") { myOrders(this) { live(it) } }
        on("GET", "order/finishedOrder") { myOrders(this) { !live(it) } }
        on("GET", "order/getCarpoolList") {
            val r = route(cityAt(q("startPoint"))?.int("id"), cityAt(q("endPoint"))?.int("id"))
            orders.values.filter { o ->
                o.groupId == o.id && o.seats.isNotEmpty() && o.userId != userOrNull()?.id && refresh(o).status == 1 &&
                    (o.surplusSeatNum ?: 0) > 0 && o.routeId == r?.int("id")
            }
        }
        on("POST", "order/gangAoUnSharedCancel") { cancel(this) }
        on("POST", "intercity/intercityCancelOrder") { cancel(this) }
        on("POST", "order/gangAoUnSharedUpdateRoute") {
            val o = mine(this, i("orderId"))
            if (o.orderType != 1 || o.status !in 0..30) throw Fail(1, "当前订单不可修改目的地")
            val end = s("updateEndPoint") ?: throw Fail(1, "请选择目的地")
            val to = cityAt(end)
            o.endLocation = s("endLocation")
            o.endPoint = end
            o.endCityName = to?.str("city") ?: o.endCityName
            o.endCityCode = to?.str("cityCode") ?: o.endCityCode
            o.endAdCode = to?.str("adCode") ?: o.endAdCode
            o.distance = km(o.startPoint, end)
            if (o.seats.isEmpty()) o.totalFee = fare(carType(o.carTypeId), o.distance)
            o.payFee = max(0, o.totalFee - o.couponFee)
            changed(o, "目的地已修改")
            null
        }
        on("POST", "order/userImpression") {
            val o = mine(this, i("orderId"))
            if (o.status != 60 && o.status != 49) throw Fail(1, "当前订单不可评价")
            o.satisfied = i("satisfied")
            o.userImpression = s("userImpression")?.toFloatOrNull() ?: 0f
            o.userLable = s("userLable")
            o.userBq = s("bq")
            o.status = 70
            changed(o, "评价成功")
            null
        }
        on("GET", "route/getRouteTel") {
            mine(this, qi("orderId")).driverInfo?.get("phone") as String? ?: data.get("custTel").asString
        }
        on("GET", "driver/driverPointList") {
            val o = mine(this, qi("orderId"))
            o.track.filter { t -> (q("startTime")?.toLongOrNull()?.let { t.time >= it } ?: true) && (q("endTime")?.toLongOrNull()?.let { t.time <= it } ?: true) }
        }
        on("GET", "driver/getSumDriver") {
            val p = pt(q("point"))
            orders.values.filter { it.status in 10..40 && it.driverPoint != null && (qi("driverType") == null || it.orderType == qi("driverType")) }
                .map { it to (km(p, it.driverPoint) * 1000).roundToInt() }.sortedBy { it.second }.take(qi("amount") ?: 10)
                .map { (o, d) ->
                    mapOf("id" to o.id, "angle" to (o.track.lastOrNull()?.bearing ?: 0f), "distance" to d, "lat" to o.driverPoint!![0],
                        "lng" to o.driverPoint!![1], "uploadTime" to (o.track.lastOrNull()?.time ?: 0L), "driverType" to o.orderType)
                }
        }

        // hitch
        on("GET", "intercity/getIntercityOrderList") {
            val day = q("startTime")?.toLongOrNull()?.let { day(it) }
            hitches.values.filter {
                it.passengerNum > 0 && it.orderStartOrientation == qi("startOrientation") && it.orderEndOrientation == qi("endOrientation") &&
                    (day == null || day(it.pretime) == day) && (qi("carType")?.takeIf { c -> c > 0 }?.let { c -> c == it.carTypeId } ?: true)
            }
        }

        // coupons, activities, money
        on("GET", "active/getPersonTicket") { coupons.filter { it.userId == user.id }.map { couponJson(it) } }
        on("GET", "active/getActiveList") { arr("activities").map { activity(this, it) } }
        on("GET", "active/getActiveTicket") {
            val act = arr("activities").firstOrNull { it.int("id") == qi("activeId") } ?: throw Fail(1, "活动不存在")
            if (coupons.any { it.userId == user.id && it.activeId == act.int("id") }) throw Fail(1, "已领取过该优惠券")
            grant(user, act)
            null
        }
        on("GET", "active/useTicket") {
            val o = mine(this, qi("orderId"))
            val cp = usable(user, null).firstOrNull { it.id == qi("history_id") } ?: throw Fail(1, "优惠券不可用")
            if (refresh(o).status != -4 && o.status != 50) throw Fail(1, "订单当前无需支付")
            applyCoupon(o, cp)
            mapOf("money" to o.payFee)
        }
        on("GET", "active/getStartAddressTicket") {
            usable(user, qi("orderId")?.let { mine(this, it).totalFee }).map { couponJson(it) }
        }
        on("GET", "user/userMoneyList") { funds.filter { it.ownerId == user.id }.sortedByDescending { it.id } }
        on("POST", "webView/recommendUrl") {
            mapOf("tbActive" to arr("activities").firstOrNull { it.flag("invite") }?.let { activity(this, it) }, "key" to "U${user.id}")
        }
        on("POST", "system/myIdea") {
            if (s("ideaCount") == null) throw Fail(1, "请填写反馈内容")
            feedback += body.deepCopy().apply { addProperty("userId", user.id); addProperty("createTime", now()) }
            log("feedback #${feedback.size} from user ${user.id}: ${s("ideaCount")}")
            null
        }

        // invoices
        on("GET", "paper/paperList") { myOrders(this) { it.paid && it.status >= 60 && it.paperId == null } }
        on("POST", "paper/addPaperOrder") {
            val list = s("orderIds")?.split(',')?.map { mine(this, it.trim().toIntOrNull()) }.orEmpty()
            if (list.isEmpty() || list.any { !it.paid || it.status < 60 || it.paperId != null }) throw Fail(1, "所选行程不可开票")
            val inv = body.deepCopy()
            val id = seq++
            inv.addProperty("id", id)
            inv.addProperty("allMoney", list.sumOf { it.payFee })
            inv.addProperty("allOrderCount", list.size)
            inv.addProperty("creatTime", now())
            inv.addProperty("status", 0)
            inv.addProperty("userId", user.id)
            inv.addProperty("userName", user.nickName)
            inv.addProperty("userPhone", user.phone)
            invoices += inv
            list.forEach { it.paperId = id }
            null
        }
        on("GET", "paper/paperOrderList") { invoices.filter { it.int("userId") == user.id }.reversed() }
        on("GET", "paper/orderByPaper") { myOrders(this) { it.paperId != null && it.paperId == qi("paperId") } }

        // payment: billing stand-in, never paid
        listOf("aliPay/index/*", "wxPay/index/*", "paypal/getPayPalToken/*", "paypal/commonTimeAddTime/*",
            "aliPay/commonTimeAddTime/*", "wxPay/commonTimeAddTime/*").forEach { on("GET", it) { unpaid(this) } }

        lineageB()
        admin()
        on("GET", "static/*") { png(args[0]) }
        on("PUT", "obs/*/*") { objects["${args[0]}/${args[1]}"] = req.body.readByteArray(); null }
        on("GET", "obs/*/*") {
            val bytes = objects["${args[0]}/${args[1]}"] ?: throw Fail(404, "no such object")
            MockResponse().setBody(Buffer().write(bytes))
        }
    }

    private fun appMenu(c: Ctx) = arr("appMenu").map { it.deepCopy().apply { addProperty("icon", image(c, "menu-${int("id")}")) } }

    private fun expressPrices(c: Ctx, taxi: Boolean) =
        arr("carTypes").filter { it.flag("taxi") == taxi && !it.flag("delivery") }.map { ct ->
            mapOf("key" to ct.int("id"), "taxi" to taxi, "value" to ct.str("name"),
                "wy_price" to fare(ct, km(c.q("startLocation"), c.q("endLocation"))), "carImg" to image(c, "car-${ct.int("id")}"))
        }

    private fun fence(c: JsonObject) = mapOf("id" to c.int("id"), "fenceName" to c.str("name"), "cityName" to c.str("city"),
        "adCode" to c.str("adCode"), "centerPoint" to c.str("centerPoint"), "shape" to c.str("shape"))

    private fun goodsPrices(c: Ctx): Map<String, Any?> {
        val ct = arr("carTypes").first { it.flag("delivery") }
        val dist = km(c.q("startPoint") ?: c.s("startPoint"), c.q("endPoint") ?: c.s("endPoint"), true)
            .takeIf { it > 0 } ?: routeKm(routeById(c.qi("routeId") ?: c.i("routeId")))
        val small = fare(ct, dist)
        val big = small * 2
        val cp = c.userOrNull()?.let { u -> usable(u, small).maxByOrNull { it.jianMoney } }
        val big1 = (c.qi("goodsSize") ?: c.i("goodsNum")) == 2
        return mapOf("carTypeId" to ct.int("id"), "fee" to yuan(if (big1) big else small), "smallGoodsFee" to yuan(small),
            "bigGoodsFee" to yuan(big), "deductSmallGoodsFee" to yuan(max(0, small - (cp?.jianMoney ?: 0))),
            "deductBigGoodsFee" to yuan(max(0, big - (cp?.jianMoney ?: 0))), "maxTicketMoney" to cp?.let { yuan(it.jianMoney) },
            "ticketId" to cp?.id, "fen" to if (big1) big else small)
    }

    private fun lineageB() {
        on("GET", "auth/sendVerifyCode") { sendCode(q("phone")) }
        on("GET", "auth/authUser") { if (byPhone(q("phone"))?.password != null) 1 else 0 }
        on("GET", "auth/validateCode") { if (codeOk(q("phone"), q("code"))) true else throw Fail(1, "验证码错误") }
        on("POST", "auth/userRegister") {
            if (byPhone(s("phone"))?.password != null) throw Fail(1, "该手机号已注册")
            if (s("password") == null || s("code") == null) throw Fail(1, "请填写验证码和密码")
            loginInfo(login(s("phone"), s("code"), s("password")))
        }
        on("POST", "auth/userLogin") { loginInfo(login(s("phone"), s("code"), s("password"))) }
        on("POST", "auth/userForgetPassword") {
            val u = byPhone(s("phone")) ?: throw Fail(1, "该手机号未注册")
            useCode(u.phone, s("code"))
            u.password = s("password") ?: throw Fail(1, "请填写新密码")
            true
        }
        on("GET", "user/userInfo") { userJson(user, session) }
        on("POST", "user/updateUserInfo") { updateUser(this) }
        on("POST", "user/updateUser") { updateUser(this) }
        on("POST", "user/uploadJpushId") { user.pushId = q("jpushId") ?: s("jpushId"); null }
        on("GET", "user/securityCenter") {
            mapOf("realAuthType" to if (user.realName.isNotEmpty()) 1 else 0, "eType" to if (user.emergencyContactPhone.isNotEmpty()) 1 else 0)
        }
        on("GET", "advert/advertList") {
            arr("adverts").map { mapOf("id" to it.int("id"), "title" to it.str("title"), "businessId" to it.int("businessId"), "imgUrl" to image(this, it.str("image") ?: "advert")) }
        }
        on("GET", "user/tenantHeadImg") { listOf(mapOf("id" to 1, "imgUrl" to image(this, "tenant-head"))) }
        on("GET", "common/serviceTelPhone") { data.get("custTel").asString }
        on("GET", "pay/payChannel") { strings("payChannels") }
        on("GET", "coupon/userCoupons") {
            coupons.filter { it.userId == user.id && !it.expired && it.orderId == null && (q("showType") != "0" || !it.shown) }.map { couponListJson(it) }
        }
        on("POST", "coupon/updateShowType") { coupons.filter { it.userId == user.id }.forEach { it.shown = true }; null }
        on("GET", "order/userUnfinishOrder") { myOrders(this) { live(it) }.isNotEmpty() }
        on("GET", "order/orderList") {
            val page = max(1, qi("page") ?: 1)
            myOrders(this) { true }.drop((page - 1) * 10).take(10).map { bView(it) }
        }
        on("GET", "order/expressUnFinishOrder") { myOrders(this) { live(it) && (it.orderType == 4 || it.orderType == 5) }.map { bView(it) } }
        on("GET", "hitch/orderDetail") { mapOf("orderInfo" to bView(mine(this, q("orderId")?.toIntOrNull()))) }
        on("GET", "intercity/fenceList") {
            val ids = q("fenceIds")?.split(',')?.mapNotNull { it.trim().toIntOrNull() }.orEmpty()
                .ifEmpty { q("adCode")?.let { a -> arr("cities").filter { it.str("adCode") == a }.map { it.int("id") } }.orEmpty() }
            val list = if (ids.isEmpty()) starts(null) else ids.flatMap { ends(it, null) }.distinctBy { it.int("id") }
            list.groupBy { it.str("city") }.map { (name, cs) -> mapOf("cityName" to name, "adCode" to cs[0].str("adCode"), "fenceList" to cs.map { fence(it) }) }
        }
        on("GET", "intercity/routeConfig") {
            val r = route(qi("startFenceId"), qi("endFenceId")) ?: throw Fail(1, "该线路暂未开通")
            val op = data.getAsJsonObject("operation")
            mapOf("routeId" to r.int("id"), "interval" to op.int("interval"),
                "startOperationTime" to op.str("startOperationTime")!!.substringBefore(':').toInt(),
                "endOperationTime" to op.str("endOperationTime")!!.substringBefore(':').toInt())
        }
        on("GET", "intercity/goodsType") { strings("goodsTypes").mapIndexed { i, t -> mapOf("id" to i + 1, "name" to t) } }
        on("GET", "intercity/goodsRemarks") { strings("goodsRemarks").map { mapOf("name" to it) } }
        on("GET", "intercity/goodsFuturePrices") { listOf(goodsPrices(this) - "fen") }
        on("POST", "intercity/goodsCreateOrder") {
            val r = routeById(i("routeId"))
            val flip = { p: String? -> pt(p, true)?.let { "${it[0]},${it[1]}" } }
            val ct = arr("carTypes").first { it.flag("delivery") }
            val o = newOrder(this, 2, ct, s("startLocation"), flip(s("startPoint")), s("endLocation"), flip(s("endPoint")))
            o.routeId = r.int("id")
            o.pretime = l("useCarDateTime") ?: o.pretime
            val remarks = body.getAsJsonArray("orderRemark")?.map { it.asString }.orEmpty()
            o.remark = (listOfNotNull(s("goodsType")) + remarks).joinToString("，").ifEmpty { null }
            o.totalFee = goodsPrices(this)["fen"] as Int
            o.payFee = o.totalFee
            save(o)
            i("ticketId")?.let { id -> usable(user, null).firstOrNull { it.id == id }?.let { applyCoupon(o, it) } }
            bView(o)
        }
        on("POST", "safety/alarmRecord") { log("ALARM from user ${user.id} (${user.phone}) at ${user.point}"); null }
    }

    private fun admin() {
        on("POST", "admin/orders/*/advance") { advance(orders[argi(0)] ?: throw Fail(1, "no order ${args[0]}")) }
        on("POST", "admin/pay/*") { pay(orders[argi(0)] ?: throw Fail(1, "no order ${args[0]}"), q("payType") ?: "admin") }
        on("POST", "admin/hitch") {
            val r = route(qi("start"), qi("end"), 6) ?: throw Fail(1, "no hitch route ${q("start")} - ${q("end")}")
            val ct = carType(qi("carTypeId") ?: 1)
            val a = city(qi("start"))!!
            val b = city(qi("end"))!!
            val d = arr("drivers")[seq % arr("drivers").size]
            val t = HitchTrip(seq++, a.int("id"), b.int("id"), q("startTime")?.toLongOrNull() ?: now(),
                qi("seats") ?: (ct.int("seatNum") - 1), ct.int("id"), a.str("city"), b.str("city"), a.str("centerPoint"),
                b.str("centerPoint"), seatBase(ct, routeKm(r)), d.str("nickName"), d.str("carNumber"), d.str("vehicleColor"), d.str("model"))
            hitches[t.id] = t
            t
        }
        on("GET", "admin/users/*/sms") { codes[args[0]]?.first ?: throw Fail(1, "no code sent to ${args[0]}") }
        on("GET", "admin/users/*/pushId") { userByPhoneArg(this).pushId }
        on("POST", "admin/users/*/expire") {
            val u = userByPhoneArg(this)
            sessions.values.filter { it.userId == u.id }.forEach { it.expires = 0 }
            null
        }
        on("POST", "admin/users/*/revoke") {
            val u = userByPhoneArg(this)
            sessions.values.filter { it.userId == u.id }.forEach { it.expires = 0; it.refreshValid = false }
            push(u.id, 2, mapOf("info" to "登录过期，请重新登录"))
            null
        }
        on("POST", "admin/users/*/push") {
            push(userByPhoneArg(this).id, qi("event") ?: throw Fail(1, "event required"), mapOf("info" to q("info")))
            null
        }
    }

    private fun png(name: String): MockResponse {
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(name.hashCode() or 0x404040)
        g.fillRect(0, 0, 64, 64)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(out.toByteArray()))
    }

    companion object {
        /** Starts the server on args[0] or -Dpassenger.backend.port (0 = any free port) and prints its URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("passenger.backend.port")?.toIntOrNull() ?: 0
            val url = BackendStub().start(port)
            println("Backend stand-in at $url (socket gate ${url.replaceFirst("http", "ws")}ws)")
            Thread.currentThread().join()
        }
    }
}
