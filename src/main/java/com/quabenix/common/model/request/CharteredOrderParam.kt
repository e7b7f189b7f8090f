package com.quabenix.common.model.request

/**
 * A chartered (by the hour) order, filled in step by step. useCarTime is in hours and
 * useCarDistance in km; preTime in epoch milliseconds; proxy is 1 when ordering for another
 * passenger.
 */
data class CharteredOrderParam(
    var carTypeId: Int = 0,
    var useCarTime: Int = 1,
    var useCarDistance: Int = 0,
    var preTime: Long? = null,
    var remark: String = "",
    var proxy: Int = 0,
    var proxyPhone: String? = null,
    var proxyUsername: String? = null,
    var startLocation: String? = null,
    var startPoint: String? = null
)
