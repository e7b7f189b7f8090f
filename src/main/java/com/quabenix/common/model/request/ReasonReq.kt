/*
 * Carries an order id with optional cancel info text.
 */
package com.quabenix.common.model.request

/**
 * userType defaults to 1 when omitted.
 */
data class ReasonReq(

	val cancelInfo: String?,
	val orderId: Int,
	val userType: Int = 1

)
