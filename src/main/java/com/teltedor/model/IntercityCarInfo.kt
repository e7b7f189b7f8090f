package com.teltedor.model

/**
 * A car type quoted for an intercity parcel, fees in yuan: the fixed fee, the fees for big and
 * small goods, the discounts on them, and the most a coupon takes off with the coupon's id.
 */
data class IntercityCarInfo(
    val carTypeId: String?,
    val fee: Double?,
    val bigGoodsFee: Double?,
    val smallGoodsFee: Double?,
    val deductBigGoodsFee: Double?,
    val deductSmallGoodsFee: Double?,
    val maxTicketMoney: Double?,
    val ticketId: String?
)
