package com.teltedor.model.params

/**
 * A car type of an intercity order with its discount, the coupon's most and the coupon's id.
 */
data class CarType(
    val carTypeId: String?,
    val discountFee: Double?,
    val maxTicketMoney: Double?,
    val ticketId: String?
)
