/*
 * Gson-mapped coupon money amount, null when the constructor omits it.
 */
package com.quabenix.common.model

import com.google.gson.annotations.SerializedName

data class UseCouponModel(
    @SerializedName("money")
    val money: Int?= null
)
