/*
 * Holds a fence's id and name and carries them between screens as a Parcelable; the two strings
 * are written and read back in the same order, id first.
 */
package com.teltedor.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A service area (fence) of an intercity city.
 */
data class FenceInfo(
    val id: String?,
    val fenceName: String?
) : Parcelable {
    /**
     * Reads in writeToParcel's order; swapping either side would swap id and name.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fenceName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FenceInfo> {
        override fun createFromParcel(parcel: Parcel): FenceInfo = FenceInfo(parcel)

        override fun newArray(size: Int): Array<FenceInfo?> = arrayOfNulls(size)
    }
}
