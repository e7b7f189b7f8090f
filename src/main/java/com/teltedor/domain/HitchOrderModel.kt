/*
 * Holds one ride order as sent over JSON, covering route, driver, car, passenger, fees,
 * timestamps, status and review data. Gson fills the properties by matching each JSON key to its
 * SerializedName annotation. Every key matches its property name exactly, so the annotations fix
 * the JSON key even if a property is renamed. Being a data class, it gets equals, hashCode,
 * toString and copy over all of its properties, so two orders compare equal only when every field
 * matches. The class has no behaviour of its own and no shared state; any formatting or fee
 * calculation happens in the code that reads it.
 */
package com.teltedor.domain

import com.google.gson.annotations.SerializedName

/**
 * Every property except pretime is nullable, so a key missing from the JSON or sent as null
 * becomes null, and callers must check before use. pretime is a non-null Long, so Kotlin code can
 * read it without a null check. Related values do not share one type: addFee, distanceFee,
 * startFee and totalFee are Int, but beyondPrice, mileageFee and waitFee are String. Likewise
 * createTime, startTime and receiveTime are Long, while arriveTime and finalyPayTime are String.
 * Code that adds fees together or compares times must therefore parse or convert the String fields
 * first.
 */
data class HitchOrderModel(
        // 实际到达位置
        @SerializedName("actualEndPoint") val actualEndPoint: String?,
        // 实际出发位置
        @SerializedName("actualStartPoint") val actualStartPoint: String?,
        // 额外费用
        @SerializedName("addFee") val addFee: Int?,
        // 额外费用计算类型
        @SerializedName("addFeetype") val addFeetype: String?,
        // 区域名称
        @SerializedName("areaName") val areaName: String?,
        // 预估到达乘客上车点时间
        @SerializedName("arrivePTime") val arrivePTime: String?,
        // 实际到达乘客上车点时间
        @SerializedName("arriveTime") val arriveTime: String?,
        // 超过里程每公里的收费标准
        @SerializedName("beyondPrice") val beyondPrice: String?,
        // 超过里程
        @SerializedName("beyongDistance") val beyongDistance: String?,
        // 取消后已支付费用
        @SerializedName("canceFee") val canceFee: String?,
        // 取消理由
        @SerializedName("canceReason") val canceReason: String?,
        // 车辆颜色
        @SerializedName("carColor") val carColor: String?,
        // 车辆ID
        @SerializedName("carId") val carId: Int?,
        // 车辆照片
        @SerializedName("carImg") val carImg: String?,
        // 车辆型号
        @SerializedName("carModel") val carModel: String?,
        // 车辆牌号
        @SerializedName("carNum") val carNum: String?,
        // 车型Id
        @SerializedName("carTypeId") val carTypeId: Int?,
        // 城市名称
        @SerializedName("cityName") val cityName: String?,
        // 公司ID
        @SerializedName("companyId") val companyId: Int?,
        // 公司名称
        @SerializedName("companyName") val companyName: String?,
        // 优惠费用
        @SerializedName("couponFee") val couponFee: Int?,
        // 优惠卷ID
        @SerializedName("couponId") val couponId: Int?,
        // 创建时间
        @SerializedName("createTime") val createTime: Long?,
        // 抵扣
        @SerializedName("deduction") val deduction: String?,
        // 总里程
        @SerializedName("distance") val distance: Double?,
        // 总里程调整至
        @SerializedName("distanceEdit") val distanceEdit: String?,
        // 总里程费用
        @SerializedName("distanceFee") val distanceFee: Int?,
        // 司机ID
        @SerializedName("driverId") val driverId: Int?,
        // 司机姓名
        @SerializedName("driverName") val driverName: String?,
        // 司机评价得分
        @SerializedName("driverRate") val driverRate: String?,
        // 目标区域名称
        @SerializedName("endAreaName") val endAreaName: String?,
        // 目标城市名称
        @SerializedName("endCityName") val endCityName: String?,
        // 终点坐标位置
        @SerializedName("endLocation") val endLocation: String?,
        // 结束地址
        @SerializedName("endPoint") val endPoint: String?,
        // 最终付款时间
        @SerializedName("finalyPayTime") val finalyPayTime: String?,
        // 开票状态
        @SerializedName("fpstatus") val fpstatus: Int?,
        // 补款
        @SerializedName("futureFee") val futureFee: Int?,
        // 订单ID
        @SerializedName("id") val id: Int?,
        // 是否搭载
        @SerializedName("isCarry") val isCarry: Int?,
        // 是否代理
        @SerializedName("isProxy") val isProxy: Int?,
        // 最少拼座数
        @SerializedName("leastSeatNum") val leastSeatNum: Int?,
        // 等级
        @SerializedName("level") val level: Int?,
        // 里程费用
        @SerializedName("mileageFee") val mileageFee: String?,
        // 订单模式
        @SerializedName("modeType") val modeType: Int?,
        @SerializedName("orderEndOrientation") val orderEndOrientation: Int?,
        @SerializedName("orderStartOrientation") val orderStartOrientation: Int?,
        // 订单类型
        @SerializedName("orderType") val orderType: Int?,
        // 其它费用描述
        @SerializedName("otherFeeMess") val otherFeeMess: String?,
        // 乘客点评标签
        @SerializedName("ownerBq") val ownerBq: String?,
        // 乘客是否删除：0未删除 1已删除
        @SerializedName("ownerDelete") val ownerDelete: Int?,
        // 乘客点评
        @SerializedName("ownerImpression") val ownerImpression: String?,
        // 乘客点评的标星
        @SerializedName("ownerLable") val ownerLable: String?,
        // 车辆载客量
        @SerializedName("passengerNum") val passengerNum: Int?,
        // 已付费用
        @SerializedName("payFee") val payFee: Int?,
        // 支付人
        @SerializedName("payMan") val payMan: Int?,
        // 付款平台
        @SerializedName("payPlatform") val payPlatform: Int?,
        // 付款类型
        @SerializedName("paytype") val paytype: Int?,
        // 司机接单后预估时间送达乘客点
        @SerializedName("preDriverArriveTime") val preDriverArriveTime: String?,
        // 首付入金
        @SerializedName("prePayFee") val prePayFee: Int?,
        // 期望出发时间
        @SerializedName("pretime") val pretime: Long,
        // 预约
        @SerializedName("pretype") val pretype: Int?,
        // 代理人电话
        @SerializedName("proxyPhone") val proxyPhone: String?,
        // 代理人用户
        @SerializedName("proxyUsername") val proxyUsername: String?,
        // 推送次数
        @SerializedName("pushTimes") val pushTimes: String?,
        // 订单推送目标
        @SerializedName("pushtarget") val pushtarget: Int?,
        @SerializedName("receiveTime") val receiveTime: Long?,
        @SerializedName("redfee") val redfee: Int?,
        // 退款订单
        @SerializedName("refOrderId") val refOrderId: String?,
        // 未付款
        @SerializedName("remainMoney") val remainMoney: String?,
        // 备注
        @SerializedName("remark") val remark: String?,
        // 路线描述
        @SerializedName("route") val route: String?,
        // 线路Id
        @SerializedName("routeId") val routeId: Int?,
        // 路线名称
        @SerializedName("routeName") val routeName: String?,
        // 子线路ID
        @SerializedName("routeTwoId") val routeTwoId: String?,
        // 乘客是否满意
        @SerializedName("satisfied") val satisfied: String?,
        // 座位价格
        @SerializedName("seatPrice") val seatPrice: Int?,
        @SerializedName("seatPriceType") val seatPriceType: String?,
        // 起步价
        @SerializedName("startFee") val startFee: Int?,
        // 坐标位置
        @SerializedName("startLocation") val startLocation: String?,
        // 起点名称
        @SerializedName("startPoint") val startPoint: String?,
        // 开始时间
        @SerializedName("startTime") val startTime: Long?,
        // （过程状态）订单状态
        @SerializedName("status") val status: Int?,
        // 加盟商ID
        @SerializedName("teamId") val teamId: Int?,
        // 联盟商名称
        @SerializedName("teamName") val teamName: String?,
        // 机构ID区分
        @SerializedName("tenantId") val tenantId: Int?,
        @SerializedName("thankFee") val thankFee: Int?,
        // 总费用
        @SerializedName("totalFee") val totalFee: Int?,
        // 轨迹ID
        @SerializedName("trackId") val trackId: Int?,
        // 流水ID
        @SerializedName("trid") val trid: String?,
        @SerializedName("updateTime") val updateTime: String?,
        // 用车距离
        @SerializedName("useCarDistance") val useCarDistance: String?,
        // 用车时间
        @SerializedName("useCarTime") val useCarTime: String?,
        // 司机点评标签
        @SerializedName("userBq") val userBq: String?,
        //司机是否删除：0未删除 1已删除
        @SerializedName("userDelete") val userDelete: Int?,
        // 乘客用户ID
        @SerializedName("userId") val userId: String?,
        // 司机点评
        @SerializedName("userImpression") val userImpression: String?,
        // 司机点评的标星
        @SerializedName("userLable") val userLable: String?,
        // 乘客电话
        @SerializedName("userPhone") val userPhone: String?,
        // 乘客类型：1.普通乘客 2.代理人
        @SerializedName("usertype") val usertype: Int?,
        // 版本号
        @SerializedName("version") val version: Int?,
        // 乘车等待费用
        @SerializedName("waitFee") val waitFee: String?,
        // 已等待费用
        @SerializedName("waitedFee") val waitedFee: Int?
)
