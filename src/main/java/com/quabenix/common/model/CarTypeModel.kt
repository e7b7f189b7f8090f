/*
 * Holds one vehicle type that Gson builds from JSON, where the JSON key orderPrice fills price.
 * The type is shown in a PickerView by its title and passed between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must use the same field order and types,
 * because the parcel stores values by position and has no field names.
 */
package com.quabenix.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import top.defaults.view.PickerView

data class CarTypeModel(
    @SerializedName("createTime") val createTime: String?,
    @SerializedName("id") val id: Int,
    @SerializedName("seatNum") val seatNum: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("orderPrice") val price: Int,
    @SerializedName("key") val key: Int,
    @SerializedName("value") val value: Int,
    @SerializedName("couponFee") val couponFee: Int
) : Parcelable, PickerView.PickerItem {
    /**
     * Throws a NullPointerException when title is null, which the nullable type allows if the JSON
     * omits it.
     */
    override fun getText(): String = title!!

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(createTime)
            writeInt(id)
            writeInt(seatNum)
            writeString(title)
            writeInt(price)
            writeInt(key)
            writeInt(value)
            writeInt(couponFee)
        }
    }

    class Creator : Parcelable.Creator<CarTypeModel> {
        override fun createFromParcel(parcel: Parcel): CarTypeModel {
            // Reads the arguments in exactly the order writeToParcel wrote them: createTime, id,
            // seatNum, title, price, key, value, couponFee.
            return CarTypeModel(parcel.readString(), parcel.readInt(),parcel.readInt(),parcel.readString(),parcel.readInt(),parcel.readInt(),parcel.readInt(),parcel.readInt())
        }

        override fun newArray(size: Int): Array<CarTypeModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarTypeModel> = Creator()
    }
}
