// Stand-in for the AMap search SDK (not served): the search settings and the point type.
package com.amap.api.services.core

import android.os.Parcel
import android.os.Parcelable

class ServiceSettings private constructor() {
    /** "en" answers searches with the places' English names where the place list has them. */
    var language = "zh-CN"

    companion object {
        private val instance = ServiceSettings()
        fun getInstance() = instance
    }
}

data class LatLonPoint(var latitude: Double, var longitude: Double) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LatLonPoint> {
            override fun createFromParcel(parcel: Parcel) = LatLonPoint(parcel.readDouble(), parcel.readDouble())
            override fun newArray(size: Int) = arrayOfNulls<LatLonPoint>(size)
        }
    }
}
