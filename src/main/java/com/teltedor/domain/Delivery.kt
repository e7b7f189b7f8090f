package com.teltedor.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 物品详细地址
 */
@Parcelize
data class Delivery(
    var address: PoiInfo? = null,
    var building: String? = null,
    var name: String? = null,
    var phone: String? = null
) : Parcelable
