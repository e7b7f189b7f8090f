/*
 * Pairs a Gson-read label id and title with a local isChecked selection flag.
 */
package com.quabenix.common.model

import com.google.gson.annotations.SerializedName

data class EvaluateLabelModel(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    var isChecked: Boolean = false
)
