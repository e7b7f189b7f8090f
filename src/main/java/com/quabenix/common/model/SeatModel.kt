/*
 * Seat record mapped by Gson, with a nullable price; only isOwner can change after creation.
 */
package com.quabenix.common.model

import com.google.gson.annotations.SerializedName

data class SeatModel(
    @SerializedName("isUsed")
    val isUsed: Int,
    @SerializedName("price")
    val price: Int?,
    @SerializedName("seatKey")
    val seatKey: String,
    @SerializedName("seatName")
    val seatName: String,
    @SerializedName("isOrderUsed")
    var isOwner: Int
)
