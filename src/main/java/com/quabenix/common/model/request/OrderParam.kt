/*
 * Holds the fields of an order request, all nullable and defaulting to null, so a caller can build
 * it empty and fill it in step by step.
 */
package com.quabenix.common.model.request

import androidx.annotation.Keep

/**
 * isCarry and remark are val, so unlike the other fields they can only be set in the constructor
 * or through copy().
 */
@Keep
data class OrderParam(
    var carTypeId: Int? = null,
    var cityCode: String? = null,
    var adCode: String? = null,
    var cityName: String? = null,
    var startLocation: String? = null,
    var startPoint: String? = null,
    var endCityName: String? = null,
    var endLocation: String? = null,
    var endPoint: String? = null,
    var pretype: Int? = null,
    var preTime: Long? = null,
    var proxyPhone: String? = null,
    var proxyUsername: String? = null,
    val isCarry: Int? = null,
    val remark: String? = null,
    var orderType: Int? = null,
)
