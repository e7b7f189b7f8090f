/*
 * Wraps one integer, loginStatus, that Gson reads from a JSON reply.
 */
package com.quabenix.common.model

import com.google.gson.annotations.SerializedName

data class UserValidateModel(
    @SerializedName("loginStatus")
    val loginStatus: Int
)
