package com.teltedor.model.params

/**
 * Request body for an intercity parcel order, filled in step by step.
 */
data class IntercityGoodsCreateOrderParams(
    /**
     * 线路id
     */
    var routeId: String? = null,
    /**
     * 联系人：寄件人、收件人
     */
    var orderContacts: MutableList<Contacts?> = mutableListOf(),
    /**
     * 物品数量 1：小件 2：大件
     */
    var goodsNum: Int? = null,
    /**
     * 货物类型
     */
    var goodsType: String = "",
    /**
     * 起点、终点城市code
     */
    var startCity: String? = null,
    var endCity: String? = null,
    /**
     * 起点、终点经纬度 "lng,lat"
     */
    var startPoint: String? = null,
    var endPoint: String? = null,
    var startLocation: String? = null,
    var endLocation: String? = null,
    var carTypes: MutableSet<CarType> = mutableSetOf(),
    var maxTicketMoney: Double? = null,
    var ticketId: String? = null,
    /**
     * 留言
     */
    var orderRemark: List<String>? = null,
    /**
     * 用车时间 yyyy-MM-dd HH:mm:ss
     */
    var useCarDateTime: String? = null
)
