/*
 * Pairs a name with a phone and passes them between Android components as a Parcelable. name may
 * be null but phone may not.
 */
package com.quabenix.common.model

import android.os.Parcel
import android.os.Parcelable

data class Contact(
    val name: String?,
    val phone: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(name)
            writeString(phone)
        }
    }

    class Creator : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            // The !! throws if the parcel holds a null phone, which keeps the phone property
            // non-null.
            return Contact(parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contact> = Creator()
    }
}
