/*
 * Holds a city's name, optional code and id, its list of FenceInfo records and a clickable flag,
 * and lets Android pass it through a Parcel. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, because a Parcel is read back strictly in sequence. The
 * Gson-exposed fields do not include isClickable, but it still goes into the Parcel.
 */
package com.teltedor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class InterCityCityInfo(
    @Expose var cityName: String,
    @Expose var city: String?,
    @Expose var id: String? = null,
    @Expose var fenceList: List<FenceInfo>,
    var isClickable: Boolean = false
) : Parcelable {
    /**
     * Reads cityName, city and id, then a fence count followed by that many FenceInfo records,
     * then the flag. A count of zero gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        mutableListOf<FenceInfo>().apply {
            val count = parcel.readInt()
            for (i in 0 until count) {
                add(FenceInfo.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityName)
        parcel.writeString(city)
        parcel.writeString(id)
        parcel.writeInt(fenceList.size)
        for (fence in fenceList) {
            fence.writeToParcel(parcel, flags)
        }
        // Stored as 1 or 0. The reader treats any nonzero value as true.
        parcel.writeInt(if (isClickable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up a static field named CREATOR, and naming the companion object CREATOR
     * provides it.
     */
    companion object CREATOR : Parcelable.Creator<InterCityCityInfo> {
        override fun createFromParcel(parcel: Parcel): InterCityCityInfo {
            return InterCityCityInfo(parcel)
        }

        override fun newArray(size: Int): Array<InterCityCityInfo?> {
            return arrayOfNulls(size)
        }
    }
}
