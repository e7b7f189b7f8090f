/*
 * Describes a route endpoint city, which may carry nested sub-areas, parsed by Gson and passed
 * through Parcel. The picker shows it by its city text. Parceling is recursive: each nested area
 * writes itself into the same parcel, and createFromParcel reads the areas back by calling itself.
 * Nullable Ints and the area list are each preceded by a 1/0 presence flag, so the reader knows
 * whether a value follows.
 */
package com.quabenix.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import top.defaults.view.PickerView

data class RouteCity(
        /**起点或终点id*/
        @SerializedName("id") val id: Int?,
        /** 经纬度中心点 */
        @SerializedName("centerPoint") val point: String?,
        /** 城市 */
        @SerializedName("city") val city: String?,
        /** 区域 */
        @SerializedName("name") val area: String?,
        /** 名字 */
        @SerializedName("nameTw") val name: String?,
        @SerializedName("pinYin") val pinYin: String?,
        @SerializedName("cityCode") val cityCode: String?,
        @SerializedName("adCode") val adCode: String?,
        @SerializedName("shape") val shape: String?,
        @SerializedName("hotHits") val useCount: Int?,
        @SerializedName("areaList") val areas: List<RouteCity>?,
        var isArea: Boolean = false
) : Parcelable, PickerView.PickerItem {

    /**
     * Throws NullPointerException when city is null, so any item shown in the picker needs a city.
     */
    override fun getText(): String = city!!

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (id != null) {
                writeInt(1)
                writeInt(id)
            } else {
                writeInt(0)
            }
            writeString(point)
            writeString(city)
            writeString(area)
            writeString(name)
            writeString(pinYin)
            writeString(cityCode)
            writeString(adCode)
            writeString(shape)
            if (useCount != null) {
                writeInt(1)
                writeInt(useCount)
            } else {
                writeInt(0)
            }
            // Two areas are written as 1, 2, then all fields of the first area, then all fields of
            // the second; a null list writes only 0, and an empty list writes 1, 0.
            if (areas != null) {
                writeInt(1)
                writeInt(areas.size)
                areas.forEach {
                    it.writeToParcel(this, 0)
                }
            } else {
                writeInt(0)
            }
            // isArea is stored as an int, and the reader treats any nonzero value as true.
            writeInt(if (isArea) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<RouteCity> {
        override fun createFromParcel(parcel: Parcel): RouteCity = with(parcel) {
            // Each readInt() == 0 check uses up the presence flag before the value is read, and
            // left-to-right argument evaluation keeps the reads in write order.
            RouteCity(if (readInt() == 0)
                null else readInt(), readString(), readString(), readString(), readString(), readString(), readString(), readString()
                    , readString(), if (readInt() == 0) null else readInt(), if (readInt() == 0) null else ArrayList<RouteCity>().apply {
                    // Reads the count, then builds each entry as a full RouteCity record from the
                    // same parcel, so nested entries may carry their own areas.
                    val size = readInt()
                    for (i in 0 until size) {
                        add(createFromParcel(this@with))
                    }
                }, readInt() != 0)
        }

        override fun newArray(size: Int): Array<RouteCity?> {
            return arrayOfNulls(size)
        }
    }
}
