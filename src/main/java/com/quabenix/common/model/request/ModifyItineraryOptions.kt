/*
 * Immutable request naming an order by integer id along with its new end location and end point.
 */
package com.quabenix.common.model.request

import androidx.annotation.Keep

@Keep
data class ModifyItineraryOptions(
    val orderId: Int,
    val endLocation: String,
    val updateEndPoint: String,
)
