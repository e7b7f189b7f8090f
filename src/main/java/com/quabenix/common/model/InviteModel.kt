package com.quabenix.common.model

import android.graphics.Bitmap

import com.google.gson.annotations.SerializedName

/**
 * bitmap is the downloaded activity image, kept out of the JSON.
 */
data class InviteModel(
    @SerializedName("tbActive") val tbActive: ActivityModel? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("key") val key: String? = null,
    @Transient var bitmap: Bitmap? = null,
)
