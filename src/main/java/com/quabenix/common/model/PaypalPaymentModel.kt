/*
 * Holds a rate and a token, both optional in construction through defaults.
 */
package com.quabenix.common.model

data class PaypalPaymentModel(
    val rate: Double = 0.0,
    val token: String = "",
)
