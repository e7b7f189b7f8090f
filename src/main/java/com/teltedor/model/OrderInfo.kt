/*
 * Holds one order's data, including times, places, people, fees, statuses, invited driver lists
 * and car type entries, and turns it into an Android Parcel and back. writeToParcel writes the
 * properties one after another in declaration order, and the private Parcel constructor reads them
 * back in that same order. CREATOR is the entry point the framework calls to rebuild an instance.
 * Nullable numbers, the Boolean and the lists each carry a leading int presence flag, while
 * strings rely on Parcel's own null handling. The two sides share nothing but the parcel's read
 * position, so any field that is added, removed or reordered must be changed in both places
 * together.
 */
package com.teltedor.model

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, its equals, hashCode, toString and copy cover every constructor property,
 * including the three lists. The first ten properties are var and may change after creation; the
 * rest are read-only.
 */
data class OrderInfo(
        var id: String?,         //订单id
        var startPretime: Long = 0, //预计上车时间
        var endPretime: Long?,   //预计下车时间
        var createTime: Long?,  //下单时间
        var pretime: Long?,     //预计用时
        var businessId: String?,
        var orderStatus: Int?,    //订单状态
        var airportFlag: Int?,     //机场单标识 0:非机场单，1:机场单
        var scoreFlag: Boolean?,   //业务成长积分标记 1=已赠送 0=未赠送
        var orderType: Int?,      //订单类型 1接机2送机8接站
        val sysName: String?,    //创建系统名称
        val startPoint: String?,  //出发地点
        val startArea: String?,   //出发地址名称
        val endArea: String?,    //目的地址
        val endCity: String?,    //目的地城市（机场单才有）
        val endPoint: String?,   //目的地址名称
        val userName: String?,   //乘车人姓名
        val userPhone: String?,   //乘车人电话
        val driverName: String?,  //车主姓名
        val remark: String?,    //留言
        val collectionStatus: Int?,//代收状态 0未代收 1待代收 2已代收
        val driverPhone: String?,  //车主电话
        val driverSex: Int? = 0,   //车主性别 1男 2女
        val driverLevel: Int?,    //车主等级
        val payFee: String?,   //应付金额
        val totalFee: String?,  //计价金额
        val tradeStatus: Int?,   //代收状态  0未 1已
        val startLocation: String?,
        val startCityName: String?, // 出发地点（城市名）
        val endCityName: String?,  //目的地城市（机场单才有）
        val payType: Int?,    //付款类型
        val orderSource: Int?,  //订单系统
        val endLocation: String?, //目的地经纬度
        val passengerNum: String?, //乘车人数
        val goodsNum: String?,   //接机件数
        val userEndPoint: String?, //终点（包括到达地址和到达地名称）
        val userStartPoint: String?,//起点（包括出发地址和出发地名称）
        val routeId: String?,   //线路ID
        val headUrl: String?,   //头像地址
        val startLocationMileage: String?, //出发地公里
        val endLocationMileage: String?, //目的地公里
        val startCity: String?,   //出发城市
        val startTimeOne: String?, //出发时间
        val startTimeTwo: String?, //出发时间
        val orderPrice: String?,   //订单金额
        val thankFee: String?,    //感谢费
        val vehicleColor: String?,//车主车辆颜色
        val brand: String?,     //车主车辆品牌
        val series: String?,   //车主车辆系列
        val orderRemark: String?,//订单取消备注
        val rejectReason: String?,//拒接原因
        val percentage: Int?,   //司机提成比例
        val orderFee: String?,   //运费
        val discountFee: String?,//发起人费率
        val deductFee: Double?,   //车主费用
        val driverOrderId: String?,//车主订单id
        val inviteStatus: String?, //是否邀请司机 0未邀请  1已邀请
        val inviteList: List<OrderListInfo>? = null,//邀请司机，目标司机列表
        val beInviteList: List<OrderListInfo>? = null,//被邀请司机列表
        val pretype: Int?,        //是否是预约单（0-否 1-是）
        val driverId: Int?,        //邀请司机id
        val productId: Int?,       //产品id
        val carTypes: List<ExpressCarInfo>? = null//专车精选数据
) : Parcelable
{
    // Reads fields strictly in the order writeToParcel wrote them and passes every argument by
    // position, so the declared defaults (startPretime 0, driverSex 0, null lists) never apply
    // here. Each readInt() == 0 test consumes a presence flag, and the value itself is read only
    // when the flag is non-zero. A null endPretime therefore occupies one int, and a set one
    // occupies an int plus a long. Within this class it is called from CREATOR.
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ArrayList<OrderListInfo>().apply {
                // The size written before the elements decides how many OrderListInfo entries are
                // decoded. An empty list, written as flag 1 and size 0, comes back as an empty
                // ArrayList rather than null.
                repeat(parcel.readInt())
                {
                    // Each element consumes its own data through OrderListInfo's CREATOR. That
                    // data must match what the element's writeToParcel produced, or every later
                    // field in this constructor is read from the wrong position.
                    add(OrderListInfo.CREATOR.createFromParcel(parcel))
                }
            },
            if (parcel.readInt() == 0) null else ArrayList<OrderListInfo>().apply {
                // beInviteList is read right after inviteList and uses the same layout: flag,
                // size, then elements.
                repeat(parcel.readInt())
                {
                    add(OrderListInfo.CREATOR.createFromParcel(parcel))
                }
            },
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else ArrayList<ExpressCarInfo>().apply {
                // The ExpressCarInfo entries use the same layout as well. For example, two entries
                // arrive as 1, then 2, then the data of both elements.
                repeat(parcel.readInt())
                {
                    add(ExpressCarInfo.CREATOR.createFromParcel(parcel))
                }
            }
    )

    // Writes every property in declaration order. Strings go straight through writeString, which
    // records null itself. Nullable numbers, the Boolean and the lists are each preceded by an int
    // flag, 1 when present and 0 when null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // startPretime is a non-null Long, so it is written without a flag, and the constructor
        // reads the next long unconditionally.
        parcel.writeLong(startPretime)
        // Writes the flag, then the value. For example, endPretime = 1700 writes 1 followed by
        // 1700, while null writes just 0, which matches the constructor's conditional readLong.
        if (endPretime != null) parcel.writeInt(1) else parcel.writeInt(0)
        // The var properties are written through ?.let because Kotlin cannot smart-cast a mutable
        // property after a null check; let reads the property once and uses that value.
        endPretime?.let { parcel.writeLong(it) }
        if (createTime != null) parcel.writeInt(1) else parcel.writeInt(0)
        createTime?.let { parcel.writeLong(it) }
        if (pretime != null) parcel.writeInt(1) else parcel.writeInt(0)
        pretime?.let { parcel.writeLong(it) }
        parcel.writeString(businessId)
        if (orderStatus != null) parcel.writeInt(1) else parcel.writeInt(0)
        orderStatus?.let { parcel.writeInt(it) }
        if (airportFlag != null) parcel.writeInt(1) else parcel.writeInt(0)
        airportFlag?.let { parcel.writeInt(it) }
        // scoreFlag takes up to two ints: null gives 0, true gives 1 then 1, and false gives 1
        // then 0. The constructor turns the second int back into a Boolean by comparing it with 0.
        if (scoreFlag != null) parcel.writeInt(1) else parcel.writeInt(0)
        scoreFlag?.let { parcel.writeInt(if (it) 1 else 0) }
        if (orderType != null) parcel.writeInt(1) else parcel.writeInt(0)
        orderType?.let { parcel.writeInt(it) }
        parcel.writeString(sysName)
        parcel.writeString(startPoint)
        parcel.writeString(startArea)
        parcel.writeString(endArea)
        parcel.writeString(endCity)
        parcel.writeString(endPoint)
        parcel.writeString(userName)
        parcel.writeString(userPhone)
        parcel.writeString(driverName)
        parcel.writeString(remark)
        // collectionStatus and the later read-only properties can use a plain null check before
        // writeInt, because Kotlin smart-casts a val declared in the same module to Int.
        if (collectionStatus != null) parcel.writeInt(1) else parcel.writeInt(0)
        if (collectionStatus != null) parcel.writeInt(collectionStatus)
        parcel.writeString(driverPhone)
        if (driverSex != null) parcel.writeInt(1) else parcel.writeInt(0)
        if (driverSex != null) parcel.writeInt(driverSex)
        if (driverLevel != null) parcel.writeInt(1) else parcel.writeInt(0)
        if (driverLevel != null) parcel.writeInt(driverLevel)
        parcel.writeString(payFee)
        parcel.writeString(totalFee)
        if (tradeStatus != null) parcel.writeInt(1) else parcel.writeInt(0)
        if (tradeStatus != null) parcel.writeInt(tradeStatus)
        parcel.writeString(startLocation)
        parcel.writeString(startCityName)
        parcel.writeString(endCityName)
        if (payType != null) parcel.writeInt(1) else parcel.writeInt(0)
        if (payType != null) parcel.writeInt(payType)
        if (orderSource != null) parcel.writeInt(1) else parcel.writeInt(0)
        if (orderSource != null) parcel.writeInt(orderSource)
        parcel.writeString(endLocation)
        parcel.writeString(passengerNum)
        parcel.writeString(goodsNum)
        parcel.writeString(userEndPoint)
        parcel.writeString(userStartPoint)
        parcel.writeString(routeId)
        parcel.writeString(headUrl)
        parcel.writeString(startLocationMileage)
        parcel.writeString(endLocationMileage)
        parcel.writeString(startCity)
        parcel.writeString(startTimeOne)
        parcel.writeString(startTimeTwo)
        parcel.writeString(orderPrice)
        parcel.writeString(thankFee)
        parcel.writeString(vehicleColor)
        parcel.writeString(brand)
        parcel.writeString(series)
        parcel.writeString(orderRemark)
        parcel.writeString(rejectReason)
        if (percentage != null) parcel.writeInt(1) else parcel.writeInt(0)
        if (percentage != null) parcel.writeInt(percentage)
        parcel.writeString(orderFee)
        parcel.writeString(discountFee)
        // deductFee is the one Double. Its flag is followed by writeDouble, which matches
        // readDouble in the constructor.
        if (deductFee != null) parcel.writeInt(1) else parcel.writeInt(0)
        if (deductFee != null) parcel.writeDouble(deductFee)
        parcel.writeString(driverOrderId)
        parcel.writeString(inviteStatus)
        // Each list is written as a presence flag, an element count, then each element's own
        // writeToParcel output with the same flags. For example, an inviteList holding three
        // entries produces 1, 3 and then three element records.
        if (inviteList != null) parcel.writeInt(1) else parcel.writeInt(0)
        if (inviteList != null) {
            parcel.writeInt(inviteList.size)
            inviteList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (beInviteList != null) parcel.writeInt(1) else parcel.writeInt(0)
        if (beInviteList != null) {
            parcel.writeInt(beInviteList.size)
            beInviteList.forEach { it.writeToParcel(parcel, flags) }
        }
        // These three Int fields sit between the two invite lists and carTypes, matching the point
        // where the constructor reads pretype, driverId and productId.
        if (pretype != null) parcel.writeInt(1) else parcel.writeInt(0)
        if (pretype != null) parcel.writeInt(pretype)
        if (driverId != null) parcel.writeInt(1) else parcel.writeInt(0)
        if (driverId != null) parcel.writeInt(driverId)
        if (productId != null) parcel.writeInt(1) else parcel.writeInt(0)
        if (productId != null) parcel.writeInt(productId)
        // carTypes is written last, and the constructor also reads it last.
        if (carTypes != null) parcel.writeInt(1) else parcel.writeInt(0)
        if (carTypes != null) {
            parcel.writeInt(carTypes.size)
            carTypes.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    // Returns 0, which flags no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderInfo> = object : Parcelable.Creator<OrderInfo> {
            override fun createFromParcel(parcel: Parcel): OrderInfo {
                // Hands the parcel to the private constructor, which consumes it from its current
                // read position.
                return OrderInfo(parcel)
            }

            // Supplies a null-filled array of the requested size, used when arrays of OrderInfo
            // are unmarshalled.
            override fun newArray(size: Int): Array<OrderInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
