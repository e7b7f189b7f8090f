/*
 * Holds the values for one order request: start and end locations and points, car type, optional
 * city and ad codes, proxy details, pre time, remark and seat requirements.
 */
package com.quabenix.common.model.request

/**
 * useCarType and the four start/end strings must be given; carTypeId defaults to 0 and every other
 * field to null.
 */
data class OrderParams(
    val carTypeId: Int = 0,
    val useCarType: Int,
    val startLocation: String,
    val startPoint: String,
    val endLocation: String,
    val endPoint: String,
    val startCityCode: String? = null,
    val endCityCode: String? = null,
    val startAdCode: String? = null,
    val endAdCode: String? = null,
    val isProxy: Int? = null,
    val preTime: Long? = null,
    val proxyPhone: String? = null,
    val proxyUsername: String? = null,
    val remark: String? = null,
    val seatPriceType: String? = null,
    val leastSeatNum: Int? = null
)
