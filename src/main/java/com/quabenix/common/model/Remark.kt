/*
 * Holds a remark option parsed by Gson, plus a mutable isChecked selection flag.
 */
package com.quabenix.common.model

import com.google.gson.annotations.SerializedName

data class Remark(
        @SerializedName("id")   val id: Int,
        @SerializedName("title")val title: String?,
        var isChecked: Boolean = false
)
