/*
 * Gson fills each property from the JSON key named in its SerializedName. Parcelize lets the whole
 * order, with its nested user, driver and car, travel in Intent extras and Bundles. Only status,
 * userBq, userLable, userImpression and isChecked are var, so screens can change those in place;
 * any other field changes only through copy. isChecked has no SerializedName and defaults to
 * false, yet Parcelize writes it along with the server fields. As a data class, equals and
 * hashCode cover every constructor property, the var fields included, so changing one changes the
 * equality and hash of an order already used as a set member or map key.
 */
package com.quabenix.common.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An order as the server returns it: from the create and join calls, the order lists and the
 * order detail. Money in cents, times in epoch milliseconds, points as "lat,lng".
 */
@Parcelize
data class OrderInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("orderId") val orderId: Int,
    @SerializedName("status") var status: Int?,
    @SerializedName("orderType") val orderType: Int,
    @SerializedName("usertype") val usertype: Int,
    @SerializedName("seatPriceType") val seatPriceType: String?,
    @SerializedName("pretime") val pretime: Long,
    @SerializedName("startTime") val startTime: Long?,
    @SerializedName("endTime") val endTime: Long?,
    @SerializedName("startLocation") val startLocation: String?,
    @SerializedName("endLocation") val endLocation: String?,
    @SerializedName("startPoint") val startPoint: String?,
    @SerializedName("endPoint") val endPoint: String?,
    @SerializedName("startCityName") val startCityName: String?,
    @SerializedName("endCityName") val endCityName: String?,
    @SerializedName("startCityCode") val startCityCode: String?,
    @SerializedName("endCityCode") val endCityCode: String?,
    @SerializedName("startAdCode") val startAdCode: String?,
    @SerializedName("endAdCode") val endAdCode: String?,
    @SerializedName("carTypeId") val carTypeId: Int,
    @SerializedName("carTypeName") val carTypeName: String?,
    @SerializedName("useCarTime") val useCarTime: Int,
    @SerializedName("useCarDistance") val useCarDistance: Int?,
    @SerializedName("distance") val distance: Double?,
    @SerializedName("totalFee") val totalFee: Int,
    @SerializedName("payFee") val payFee: Int,
    @SerializedName("prePayFee") val prePayFee: Int,
    @SerializedName("remainingTime") val remainingTime: Int,
    @SerializedName("remark") val remark: String?,
    @SerializedName("proxyPhone") val proxyPhone: String?,
    @SerializedName("proxyUsername") val proxyUsername: String?,
    @SerializedName("userPhone") val userPhone: String?,
    @SerializedName("surplusSeatNum") val surplusSeatNum: Int?,
    @SerializedName("passengerNum") val passengerNum: Int?,
    @SerializedName("userBq") var userBq: String?,
    @SerializedName("userLable") var userLable: String?,
    @SerializedName("userImpression") var userImpression: Float,
    @SerializedName("userInfo") val userInfo: User?,
    @SerializedName("driverInfo") val driverInfo: Driver?,
    @SerializedName("carInfo") val carInfo: Car?,
    var isChecked: Boolean = false
) : Parcelable {

    /**
     * The passenger who created the order.
     */
    @Parcelize
    data class User(
        @SerializedName("nickName") val nickName: String?,
        @SerializedName("sex") val sex: Int?
    ) : Parcelable

    // The driver block read from driverInfo; phone is its only property declared non-null.
    @Parcelize
    data class Driver(
        @SerializedName("nickName") val nickName: String?,
        @SerializedName("level") val level: Int?,
        @SerializedName("phone") val phone: String,
        @SerializedName("headUrl") val headUrl: String?,
        @SerializedName("sex") val sex: Int?
    ) : Parcelable

    // The car block read from carInfo; its nullable carTypeId is separate from the order's own
    // carTypeId.
    @Parcelize
    data class Car(
        @SerializedName("carTypeId") val carTypeId: Int?,
        @SerializedName("carNumber") val carNumber: String?,
        @SerializedName("vehicleColor") val vehicleColor: String?,
        @SerializedName("model") val model: String?,
        @SerializedName("companyName") val companyName: String?
    ) : Parcelable
}
