/*
 * One cancel reason text, parsed from the server's JSON field info.
 */
package com.quabenix.common.model

import com.google.gson.annotations.SerializedName

data class CancelReason(@SerializedName("info") val info: String?)
