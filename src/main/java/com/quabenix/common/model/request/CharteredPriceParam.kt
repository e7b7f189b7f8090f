package com.quabenix.common.model.request

/**
 * The car type and the start point ("lat,lng") a chartered price is asked for.
 */
data class CharteredPriceParam(
    val carTypeId: Int,
    val startPoint: String
)
