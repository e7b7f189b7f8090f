package com.teltedor.domain

import com.google.gson.annotations.SerializedName

/**
 * 乘客端：账单
 * 司机端：收益
 */
data class FundModel(
    @SerializedName("balanceAfter") val balanceAfter: Int,
    @SerializedName("balanceBefore") val balanceBefore: Int,
    @SerializedName("createTime") val createTime: Long,
    @SerializedName("detail") val detail: String,
    @SerializedName("id") val id: Int,
    @SerializedName("listId") val listId: String,
    @SerializedName("money") val money: Int,
    @SerializedName("orderType") val orderType: String, // 业务场景
    @SerializedName("ownerId") val ownerId: Int, // 所属用户Id
    @SerializedName("payType") val payType: String,
    @SerializedName("type") val type: Int, // 账单类型
    @SerializedName("userType") val userType: Int // 目标用户类型
)
