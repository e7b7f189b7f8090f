package com.teltedor.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A driver in an order's invite lists. The app reads none of its fields, so nothing is parcelled.
 */
class OrderListInfo : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderListInfo> {
        override fun createFromParcel(parcel: Parcel): OrderListInfo = OrderListInfo()

        override fun newArray(size: Int): Array<OrderListInfo?> = arrayOfNulls(size)
    }
}
