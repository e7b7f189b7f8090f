package com.quabenix.common.model.request

/**
 * Joining a carpool order: points as "lat,lng", names, city codes, and the chosen seat keys
 * joined with ",".
 */
data class JoinTravelParams(
    val orderId: Int,
    val startPoint: String,
    val endPoint: String,
    val startLocation: String,
    val endLocation: String,
    val startCityCode: String,
    val endCityCode: String,
    val seatPriceType: String,
    val remark: String?
)
