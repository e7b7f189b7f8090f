/*
 * Holds the data for creating an intercity order, from route and car choices to places, times,
 * head count and note; every field is a var with a default, so it can be filled step by step.
 */
package com.teltedor.model.params

/**
 * Airport flag defaults to 0, the other non-null Int fields to 1, and all nullable ones to null.
 */
data class IntercityPersonCreateOrderParams(
    /**
     * 是否是机场订单
     */
    var airportFlag: Int =  0,
    /**
     * 订单来源
     */
    var orderSource: Int = 1,
    /**
     * 订单类型
     */
    var orderType: Int = 1,
    /**
     * 用车人数
     */
    var passengerNum: Int = 1,
    /**
     * 乘客备注
     */
    var remark:String?=null,

    /**
     * 线路id
     */
    var routeId: Int?= null,

    /**
     * 车类型
     */
    var carTypes: List<CarType>?= null,

    /**
     * 出发地所在城市
     */
    var startCity:String?=null,
    /**
     * 目的地所在城市
     */
    var endCity: String?= null,

    /**
     * 出发地所在点位
     */
    var startLocation:String?=null,
    /**
     *目的地所在点位
     */
    var endLocation: String?= null,

    /**
     *出发地经纬度
     */
    var startPoint: String?= null,
    /**
     *目的地经纬度
     */
    var endPoint: String?= null,

    /**
     * 用车时间
     */
    var startPretime: Long? = null,

    /**
     * 结束时间
     */
    var endPretime: Long?=null


)
