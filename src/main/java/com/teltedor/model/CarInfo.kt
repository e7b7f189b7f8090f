/*
 * Carries a car's brand, series, colour and plate number and makes it Parcelable: writeToParcel
 * writes the four strings, and Creator reads them back in the same order.
 */
package com.teltedor.model

import android.os.Parcel
import android.os.Parcelable

data class CarInfo(var brand: String,
                   var series: String,
                   var vehicleColor: String,
                   var plateNo: String) : Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarInfo> = Creator()
    }

    class Creator : Parcelable.Creator<CarInfo> {
        override fun createFromParcel(parcel: Parcel): CarInfo {
            // A null string read here throws on !!.
            return CarInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CarInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
        parcel.writeString(series)
        parcel.writeString(vehicleColor)
        parcel.writeString(plateNo)
    }
}
