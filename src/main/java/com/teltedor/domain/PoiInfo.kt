/*
 * Represents a place and carries it between Android components as a Parcelable. A place has
 * administrative names, a title, an address, coordinates, codes, an optional id and a row type.
 * writeToParcel and the Parcel constructor must handle the fields in the same order with the same
 * encodings, or every later field is read from the wrong slot. The same type value also feeds
 * itemType, which a multi-type list adapter reads to choose a row layout.
 */
package com.teltedor.domain

import android.os.Parcel
import android.os.Parcelable
import com.amap.api.services.core.LatLonPoint
import com.chad.library.adapter.base.entity.MultiItemEntity

data class PoiInfo(var province: String?,
                   var city: String?,
                   var district: String?,
                   var title: String?,
                   var address: String?,
                   var latLonPoint: LatLonPoint,
                   var cityCode: String,
                   var adCode: String?,
                   var id: Int? = null,
                   val type: Int = TYPE_MAIN
) : Parcelable, MultiItemEntity {
    /**
     * Copied once from type when the object is built; the two stay equal because type is a val.
     */
    override val itemType: Int = type
    /**
     * Reads fields back in writeToParcel order. A null latLonPoint or cityCode in the parcel
     * throws NullPointerException, and an id marker of 0 gives a null id without reading another
     * int.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable<LatLonPoint>(PoiInfo::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(title)
        parcel.writeString(address)
        parcel.writeParcelable(latLonPoint, flags)
        parcel.writeString(cityCode)
        parcel.writeString(adCode)
        // A present id is written as a 1 marker followed by the value; a missing id as a single 0
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<PoiInfo> {

        const val TYPE_MAIN : Int = 1
        const val TYPE_SUB : Int = 2

        override fun createFromParcel(parcel: Parcel): PoiInfo {
            return PoiInfo(parcel)
        }

        override fun newArray(size: Int): Array<PoiInfo?> {
            return arrayOfNulls(size)
        }
    }

}
