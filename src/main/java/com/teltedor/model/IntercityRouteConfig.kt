package com.teltedor.model

/**
 * The route between two fences and its booking hours: orders are taken from startOperationTime
 * to endOperationTime (hours of the day) in slots of interval minutes.
 */
data class IntercityRouteConfig(
    val routeId: String?,
    val startOperationTime: Int,
    val endOperationTime: Int,
    val interval: Int
)
