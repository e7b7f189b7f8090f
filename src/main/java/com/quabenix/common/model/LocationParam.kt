/*
 * Carries a single latitude and longitude pair as two non-null doubles.
 */
package com.quabenix.common.model

data class LocationParam(
    val lat: Double,
    val lng: Double
)
