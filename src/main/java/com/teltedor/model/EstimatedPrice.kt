package com.teltedor.model

/**
 * An estimated fare in yuan and the discount taken off it.
 */
data class EstimatedPrice(
    val orderFee: Double?,
    val deductFee: Double?
)
