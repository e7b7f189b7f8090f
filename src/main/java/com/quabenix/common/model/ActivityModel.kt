package com.quabenix.common.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An activity (promotion): its banner image, title and text.
 */
@Parcelize
data class ActivityModel(
    @SerializedName("id") val id: Int,
    @SerializedName("activeImg") val activeImg: String?,
    @SerializedName("activeTitle") val activeTitle: String?,
    @SerializedName("activeContent") val activeContent: String?
) : Parcelable
