/*
 * Immutable holder grouping car-type integers with start and end location, point and city-code
 * strings.
 */
package com.quabenix.common.model

data class RouteParams(
    val carTypeId: Int,
    val useCarType: Int,
    val startLocation: String,
    val startPoint: String,
    val endLocation: String,
    val endPoint: String,
    val startCityCode: String,
    val endCityCode: String
)
