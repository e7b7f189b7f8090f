/*
 * Holds one WeChat user profile as an immutable value that Android can pass between components
 * through a Parcel. writeToParcel writes the nine fields in a fixed order, and CREATOR reads them
 * back in exactly that order. Any added, removed or reordered field must change both places
 * together, or later fields are read from the wrong positions.
 */
package com.teltedor.domain

import android.os.Parcel
import android.os.Parcelable

data class WechatUserInfo(val city: String,
                          val country: String,
                          val headimgurl: String,
                          val language: String,
                          val nickname: String,
                          val openid: String,
                          val province: String,
                          val sex: Int,
                          val unionid: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WechatUserInfo> {
            // Each readString is forced non-null with !!, so a parcel holding a null string throws
            // NullPointerException instead of building the object. sex is read with readInt as the
            // eighth value, matching writeInt.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                WechatUserInfo(
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readInt(),
                        readString()!!
                )
            }

            // Returns an array of the requested size filled with nulls, which the framework uses
            // when unparcelling arrays of this type.
            override fun newArray(size: Int): Array<WechatUserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcelled contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(city)
            writeString(country)
            writeString(headimgurl)
            writeString(language)
            writeString(nickname)
            writeString(openid)
            writeString(province)
            writeInt(sex)
            writeString(unionid)
        }
    }


}
