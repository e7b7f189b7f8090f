/*
 * Gson-mapped pair of access and refresh tokens; either may be null.
 */
package com.quabenix.common.model

import com.google.gson.annotations.SerializedName

data class Token(@SerializedName("accessToken") val accessToken: String?,
                 @SerializedName("refreshToken") val refreshToken: String?)
