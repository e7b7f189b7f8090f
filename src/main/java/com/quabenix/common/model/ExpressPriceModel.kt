/*
 * Maps one car-type price entry from JSON, renaming the keys key, taxi, value and carImg to
 * clearer property names.
 */
package com.quabenix.common.model

import com.google.gson.annotations.SerializedName

data class ExpressPriceModel(
    @SerializedName("key") val carTypeId: Int? = null,
    @SerializedName("taxi") val isTaxi: Boolean = false,
    @SerializedName("value") val carTypeName: String? = null,
    @SerializedName("wy_price") val wyPrice: Int,
    @SerializedName("carImg") val img: String
)
