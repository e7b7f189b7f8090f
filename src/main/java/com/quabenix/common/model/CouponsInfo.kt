/*
 * Holds a coupon record that Gson parses from JSON keys and that is passed between Android
 * components as a Parcelable. Besides the server fields, it carries an isChecked flag through the
 * parcel. writeToParcel and createFromParcel share one fixed field order.
 */
package com.quabenix.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CouponsInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("applyMoney") val applyMoney: Int,
    @SerializedName("exetCity") val exetCity: String,
    @SerializedName("exetProvince") val exetProvince: String,
    @SerializedName("isMess") val isMess: Int,
    @SerializedName("jianMoney") val jianMoney: Int,
    @SerializedName("loginWay") val loginWay: Int,
    @SerializedName("manMoney") val manMoney: Int,
    @SerializedName("moneyType") val moneyType: Int,
    @SerializedName("rate") val rate: Int,
    @SerializedName("ticketDay") val ticketDay: Int,
    @SerializedName("ticketStatus") val ticketStatus: Int,
    @SerializedName("ticketTitle") val ticketTitle: String,
    @SerializedName("ticketType") val ticketType: Int,
    @SerializedName("getTime") val getTime: Long,

    var isChecked: Boolean = false) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeInt(id)
            writeInt(applyMoney)
            writeString(exetCity)
            writeString(exetProvince)
            writeInt(isMess)
            writeInt(jianMoney)
            writeInt(loginWay)
            writeInt(manMoney)
            writeInt(moneyType)
            writeInt(rate)
            writeInt(ticketDay)
            writeInt(ticketStatus)
            writeString(ticketTitle)
            writeInt(ticketType)
            // getTime is written as a Long, so the reader must call readLong at this same
            // position.
            writeLong(getTime)
            // The flag is stored as 1 or 0 and read back with any nonzero value meaning true.
            writeInt(if (isChecked) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<CouponsInfo> {
        override fun createFromParcel(parcel: Parcel): CouponsInfo {
            with(parcel) {
                // The arguments follow the writeToParcel order exactly. The three readString calls
                // use !!, so a null exetCity, exetProvince or ticketTitle in the parcel throws an
                // exception.
                return CouponsInfo(readInt(), readInt(), readString()!!, readString()!!, readInt(), readInt(), readInt(), readInt(), readInt(), readInt(), readInt(), readInt(), readString()!!, readInt(), readLong(), readInt() != 0)
            }
        }

        override fun newArray(size: Int): Array<CouponsInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponsInfo> = Creator()
    }

}
