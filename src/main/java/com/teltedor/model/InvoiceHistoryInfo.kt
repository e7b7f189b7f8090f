/*
 * Carries the fields of an invoice history entry, which are eleven strings followed by status and
 * id, and lets Android pass it through a Parcel. The Parcel constructor reads the values back in
 * exactly the order writeToParcel writes them. Inserting, removing or reordering a field on only
 * one side shifts every later read. CREATOR rebuilds single instances and arrays.
 */
package com.teltedor.model

import android.os.Parcel
import android.os.Parcelable

data class InvoiceHistoryInfo(
    val content: String?,
    val taxpayerNo: String?,
    val invoiceOrdernum: String?,
    val invoiceFee: String?,
    val recipientAddr: String?,
    val email: String?,
    val recipient: String?,
    val createTime: String,
    val header: String,
    val paperNum: String?,
    val userPhone: String?,
    val status: Int,
    val id: Int
) : Parcelable {
    /**
     * createTime and header are the only strings declared non-null, so they are the only reads
     * that use !!. That read throws if the Parcel holds a null at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(taxpayerNo)
        parcel.writeString(invoiceOrdernum)
        parcel.writeString(invoiceFee)
        parcel.writeString(recipientAddr)
        parcel.writeString(email)
        parcel.writeString(recipient)
        parcel.writeString(createTime)
        parcel.writeString(header)
        parcel.writeString(paperNum)
        parcel.writeString(userPhone)
        // The two ints come after all eleven strings, matching the last two reads in the
        // constructor.
        parcel.writeInt(status)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InvoiceHistoryInfo> {
            override fun createFromParcel(parcel: Parcel): InvoiceHistoryInfo {
                return InvoiceHistoryInfo(parcel)
            }

            override fun newArray(size: Int): Array<InvoiceHistoryInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
