package com.teltedor.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A car type offered with an order. The app reads none of its fields, so nothing is parcelled.
 */
class ExpressCarInfo : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ExpressCarInfo> {
        override fun createFromParcel(parcel: Parcel): ExpressCarInfo = ExpressCarInfo()

        override fun newArray(size: Int): Array<ExpressCarInfo?> = arrayOfNulls(size)
    }
}
