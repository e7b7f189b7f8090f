/*
 * Holds a user's account record as read from JSON by Gson, each property bound to a same-named key
 * by its annotation. It is Parcelable so it can pass between Android components. Only birthday,
 * nickName, sex, emergencyContact and emergencyContactPhone are var and can be changed in place.
 * Birthday and sex have defaults, so Kotlin callers may leave them out.
 */
package com.quabenix.common.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and restores every primary-constructor property in declaration order, so a
 * property added there is carried through a Parcel without hand-written code.
 */
@Parcelize
data class UserInfo(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("actualTimeArea")
    val actualTimeArea: String,
    @SerializedName("actualTimeCity")
    val actualTimeCity: String,
    @SerializedName("areaName")
    val areaName: String,
    @SerializedName("balance")
    val balance: Int,
    @SerializedName("birthday")
    var birthday: Long? = null,
    @SerializedName("cardNum")
    val cardNum: String,
    @SerializedName("cityName")
    val cityName: String,
    @SerializedName("headUrl")
    val headUrl: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("loginWay")
    val loginWay: Int,
    @SerializedName("nickName")
    var nickName: String,
    @SerializedName("openId")
    val openId: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("emergencyContact")
    var emergencyContact: String,
    @SerializedName("emergencyContactPhone")
    var emergencyContactPhone: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("provinceName")
    val provinceName: String,
    @SerializedName("realName")
    val realName: String,
    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("registTime")
    val registTime: String,
    @SerializedName("sex")
    var sex: Int? = 1,
    @SerializedName("status")
    val status: Int,
    @SerializedName("updateTime")
    val updateTime: String,
    @SerializedName("wxHead")
    val wxHead: String,
    @SerializedName("wxName")
    val wxName: String
) : Parcelable
