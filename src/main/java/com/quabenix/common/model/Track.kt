package com.quabenix.common.model

import com.google.gson.annotations.SerializedName

/**
 * One driver GPS fix of an order's track; time in epoch milliseconds.
 */
data class Track(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("speed") val speed: Float,
    @SerializedName("bearing") val bearing: Float,
    @SerializedName("time") val time: Long
)
