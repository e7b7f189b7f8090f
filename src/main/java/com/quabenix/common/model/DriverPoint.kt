/*
 * Holds one driver position mapped by Gson, each JSON key named like its property.
 */
package com.quabenix.common.model

import com.google.gson.annotations.SerializedName

data class DriverPoint(
    @SerializedName("id") val id: Int,
    @SerializedName("angle") val angle: Float,
    @SerializedName("distance") val distance: Int? = null,
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double,
    @SerializedName("uploadTime") val uploadTime: Long,
    @SerializedName("driverType") val driverType: Int,
)
