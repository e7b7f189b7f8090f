/*
 * Holds a price quote that Gson builds from the JSON keys named in the SerializedName annotations,
 * and that Android passes between components as a Parcelable. writeToParcel writes the fields in
 * constructor order, and CREATOR reads them back in that same order, so the two must always change
 * together. The nullable subRouteId is stored as a 1/0 presence flag, followed by its value only
 * when it is present.
 */
package com.quabenix.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; when Gson
 * uses it, JSON keys that are missing keep these defaults.
 */
data class PriceModel(@SerializedName("baseDistance") val baseDistance: Int = 0,
                      @SerializedName("baseFee") val baseFee: Int = 0,
                      @SerializedName("beYongDistance") val beYongDistance: Float = 0.0f,
                      @SerializedName("beYongPrice") val beYongPrice: Int = 0,
                      @SerializedName("carType") val carType: String = "",
                      @SerializedName("orderPrice") val orderPrice: Int = 0,
                      @SerializedName("payFee") val payFee: Int = 0,
                      @SerializedName("preTime") val preTime: String = "",
                      @SerializedName("routeId") val routeId: Int = -1,
                      @SerializedName("subRouteId") val subRouteId: Int? = null,
                      @SerializedName("carTypeId") val carTypeId: Int = -1,
                      @SerializedName("basePrice") val basePrice: Int = 0,
                      @SerializedName("beyondKm") val beyondKm: Double = 0.0,
                      @SerializedName("beyondFee") val beyondFee: Int = 0): Parcelable{

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(baseDistance)
            writeInt(baseFee)
            writeFloat(beYongDistance)
            writeInt(beYongPrice)
            writeString(carType)
            writeInt(orderPrice)
            writeInt(payFee)
            writeString(preTime)
            writeInt(routeId)
            // A subRouteId of 5 writes 1 and then 5, while null writes only 0, so the reader has
            // to check the flag before reading a value.
            if (subRouteId != null) {
                writeInt(1)
                writeInt(subRouteId)
            } else {
                writeInt(0)
            }
            writeInt(carTypeId)
            writeInt(basePrice)
            writeDouble(beyondKm)
            writeInt(beyondFee)
        }
    }

    companion object CREATOR : Parcelable.Creator<PriceModel> {
        override fun createFromParcel(parcel: Parcel): PriceModel {
            return with(parcel) {
                // Values are read by position in exactly the write order, and Kotlin evaluates
                // arguments left to right; the two readString results are asserted non-null
                // because carType and preTime are non-null Strings when written.
                PriceModel(readInt(), readInt(), readFloat(), readInt(), readString()!!, readInt(), readInt(),
                        readString()!!, readInt(), if (readInt() == 0) null else readInt(), readInt(), readInt(), readDouble(), readInt())
            }
        }

        override fun newArray(size: Int): Array<PriceModel?> {
            return arrayOfNulls(size)
        }

    }
}
