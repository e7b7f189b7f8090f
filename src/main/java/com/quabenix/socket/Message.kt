/*
 * Gson model of one socket message: an integer event code plus an optional "msg" object. Its JSON
 * keys, such as lat, lng and pushTime, map to the renamed Kotlin properties. Only info, status,
 * orderId and businessId are nullable.
 */
package com.quabenix.socket

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("event")
    val event: Int,

    @SerializedName("msg")
    val body: Msg?,
) {
    data class Msg(
        @SerializedName("info")
        val info: String?,
        @SerializedName("status")
        val status: Int?,
        @SerializedName("orderId")
        val orderId: Int?,
        @SerializedName("lat")
        val latitude: Double,
        @SerializedName("lng")
        val longitude: Double,
        @SerializedName("accuracy")
        val accuracy: Float,
        @SerializedName("angle")
        val angle: Float,
        @SerializedName("speed")
        val speed: Float,
        @SerializedName("pushTime")
        val pushTime: Long,
        @SerializedName("businessId")
        val businessId: String? = null
    )
}
