/*
 * Carries baseMoney and mileageHour, which Gson fills from the matching JSON keys.
 */
package com.quabenix.common.model

import com.google.gson.annotations.SerializedName

data class CharteredPriceModel(
    @SerializedName("baseMoney") val baseMoney: Int,
    @SerializedName("mileageHour") val mileageHour: Int
)
