/*
 * Holds a sub-position record that Gson fills from the JSON keys named in each SerializedName. A
 * PickerView lists these records by name, and they travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the eleven fields in one fixed
 * order, with createTime as a long and id and oriId as ints. Adding or moving a field means
 * changing both in step.
 */
package com.teltedor.domain

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import top.defaults.view.PickerView

data class SubPositionModel constructor(@SerializedName("area") val area : String
                                        , @SerializedName("centerPoint")val centerPoint : String
                                        , @SerializedName("city") val city : String
                                        , @SerializedName("createTime") val createTime : Long
                                        , @SerializedName("id")val id: Int
                                        , @SerializedName("mainOriName")val mainOriName : String
                                        , @SerializedName("name") val name : String
                                        , @SerializedName("oriId") val oriId : Int
                                        , @SerializedName("province") val province: String
                                        , @SerializedName("startShape") val startShape: String
                                        , @SerializedName("cityCode") val cityCode: String )
                                        : Parcelable, PickerView.PickerItem{
    /**
     * The picker shows name as each item's label.
     */
    override fun getText(): String = name
    /**
     * Mirrors writeToParcel field by field. Every string is forced non-null, so any null string in
     * the parcel throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeString(centerPoint)
        parcel.writeString(city)
        parcel.writeLong(createTime)
        parcel.writeInt(id)
        parcel.writeString(mainOriName)
        parcel.writeString(name)
        parcel.writeInt(oriId)
        parcel.writeString(province)
        parcel.writeString(startShape)
        parcel.writeString(cityCode)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubPositionModel> {
        override fun createFromParcel(parcel: Parcel): SubPositionModel {
            return SubPositionModel(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<SubPositionModel?> {
            return arrayOfNulls(size)
        }
    }


}
