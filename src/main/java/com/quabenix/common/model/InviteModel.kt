package com.quabenix.common.model

import android.graphics.Bitmap

import com.google.gson.annotations.SerializedName

/**
 * bitmap has no SerializedName, so it is keyed by its field name and stays null when absent.
 */
data class InviteModel(
    @SerializedName("tbActive") val tbActive: ActivityModel? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("key") val key: String? = null,
    var bitmap: Bitmap? = null,
)
