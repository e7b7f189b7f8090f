// Stand-in for the passenger app's backend (not served): the server's in-memory records.
package com.teltedor.stub.backend

class User(val id: Int, val phone: String) {
    var password: String? = null
    var nickName = "用户" + phone.takeLast(4)
    var sex: Int? = null
    var birthday: Long? = null
    var emergencyContact = ""
    var emergencyContactPhone = ""
    var realName = ""
    var cardNum = ""
    var headUrl = ""
    var balance = 0
    var wxUnionId: String? = null
    var openId = ""
    var pushId: String? = null
    var point: String? = null
    val registTime = System.currentTimeMillis()
}

class Session(val accessToken: String, val refreshToken: String, val userId: Int, var expires: Long) {
    var refreshValid = true
}

class Coupon(
    val id: Int, val userId: Int, val activeId: Int, val ticketTitle: String,
    val manMoney: Int, val jianMoney: Int, val ticketDay: Int, val getTime: Long
) {
    var orderId: Int? = null
    var shown = false
    val expired get() = System.currentTimeMillis() > getTime + ticketDay * 86_400_000L
}

/** Serialised as the app's OrderInfo; @Transient fields stay on the server. */
class Order(val id: Int, val orderType: Int, @Transient val userId: Int) {
    val orderId = id
    var status = 0
    var usertype = 1
    var createTime = System.currentTimeMillis()
    var pretime = createTime
    var pretype: Int? = null
    var startTime: Long? = null
    var endTime: Long? = null
    var startLocation: String? = null
    var endLocation: String? = null
    var startPoint: String? = null
    var endPoint: String? = null
    var startCityName: String? = null
    var endCityName: String? = null
    var startCityCode: String? = null
    var endCityCode: String? = null
    var startAdCode: String? = null
    var endAdCode: String? = null
    var carTypeId = 0
    var carTypeName: String? = null
    var routeId: Int? = null
    var seatPriceType: String? = null
    var surplusSeatNum: Int? = null
    var passengerNum = 1
    var prePayFee = 0
    var remainingTime = 0
    var remark: String? = null
    var isCarry: Int? = null
    var useCarTime = 0
    var useCarDistance: Int? = null
    var distance = 0.0
    var totalFee = 0
    var payFee = 0
    var couponFee = 0
    var proxyUsername: String? = null
    var proxyPhone: String? = null
    var userPhone: String? = null
    var cancelInfo: String? = null
    var userImpression = 0f
    var userLable: String? = null
    var userBq: String? = null
    var satisfied: Int? = null
    var userInfo: Map<String, Any?>? = null
    var driverInfo: Map<String, Any?>? = null
    var carInfo: Map<String, Any?>? = null
    @Transient var groupId = id
    @Transient var seats: List<String> = emptyList()
    @Transient var paid = false
    @Transient var payDeadline = 0L
    @Transient var paperId: Int? = null
    @Transient var hitchId: Int? = null
    @Transient var driverPoint: DoubleArray? = null
    @Transient var track = mutableListOf<Track>()
}

/** A hitch trip a driver published (admin hook), serialised as the app's HitchOrderModel. */
class HitchTrip(
    val id: Int, val orderStartOrientation: Int, val orderEndOrientation: Int, val pretime: Long,
    var passengerNum: Int, val carTypeId: Int, val startLocation: String?, val endLocation: String?,
    val startPoint: String?, val endPoint: String?, val totalFee: Int,
    val driverName: String?, val carNum: String?, val carColor: String?, val carModel: String?
) {
    val orderType = 6
    val status = 0
}

class Track(val latitude: Double, val longitude: Double, val speed: Float, val bearing: Float, val time: Long)

class Fund(
    val id: Int, val ownerId: Int, val money: Int, val type: Int, val detail: String, val orderType: String,
    val payType: String, val balanceBefore: Int, val balanceAfter: Int, val listId: String
) {
    val createTime = System.currentTimeMillis()
    val userType = 1
}

class Fail(val code: Int, message: String) : Exception(message)
