/*
 * Holds one coupon's title, times, amounts, type and business id, and flattens it to a Parcel and
 * back. Each nullable number is written as an int flag, with the value following only when it is
 * present. createFromParcel must read the fields in exactly the order writeToParcel writes them.
 */
package com.teltedor.model

import android.os.Parcel
import android.os.Parcelable

data class CouponListInfo(
        var ticketTitle : String?,
        var overTime : Long?,
        var subtractMoney : Double?,
        var ticketContent : String?,
        var start_time : String?,
        var end_time : String?,
        var type : String?,
        var discount : String?,
        var conditionMoney : Double?,
        var businessId : String?,
        var highestMoney : String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ticketTitle)
        // Writes 0 when the value is missing, or 1 followed by the long, so the reader knows
        // whether a long follows. For example, an overTime of 1500 writes 1 and then 1500.
        if (overTime == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(overTime!!)
        }
        if (subtractMoney == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(subtractMoney!!)
        }
        parcel.writeString(ticketContent)
        parcel.writeString(start_time)
        parcel.writeString(end_time)
        parcel.writeString(type)
        parcel.writeString(discount)
        if (conditionMoney == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeDouble(conditionMoney!!)
        }
        parcel.writeString(businessId)
        parcel.writeString(highestMoney)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CouponListInfo> = Creator()
    }

    class Creator : Parcelable.Creator<CouponListInfo> {
        override fun createFromParcel(parcel: Parcel): CouponListInfo {
            // The arguments follow the constructor order, which matches the write order. Any
            // mismatch would shift every later read.
            return CouponListInfo(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<CouponListInfo?> {
            return arrayOfNulls(size)
        }
    }
}
