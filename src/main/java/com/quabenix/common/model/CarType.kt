package com.quabenix.common.model

import com.google.gson.annotations.SerializedName

/**
 * A car type: key is its id, value its name.
 */
data class CarType(
    @SerializedName("key") val key: Int,
    @SerializedName("value") val value: String
)
