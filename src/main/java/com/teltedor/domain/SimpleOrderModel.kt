/*
 * Wraps one order id, which Gson reads from the JSON key orderId.
 */
package com.teltedor.domain

import com.google.gson.annotations.SerializedName

data class SimpleOrderModel constructor(@SerializedName("orderId") val orderId : Int)
