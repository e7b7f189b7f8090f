/*
 * Each property reads and writes one key of the store: strings, user info as Gson JSON, and one
 * boolean. Writing null removes a string key.
 */
package com.teltedor.util

import com.google.gson.Gson
import com.quabenix.common.model.UserInfo
import com.tencent.mmkv.MMKV

/**
 * What the app keeps between launches, in the MMKV store "app" that SocketClient and
 * NetworkService read the tokens from.
 */
object Caches {
    /**
     * Looked up on every access rather than kept in a field.
     */
    private val store: MMKV get() = MMKV.mmkvWithID("app")

    var accessToken: String?
        @JvmName("accessToken") get() = store.decodeString("access_token")
        @JvmName("accessToken") set(value) = put("access_token", value)

    var refreshToken: String?
        @JvmName("refreshToken") get() = store.decodeString("refresh_token")
        @JvmName("refreshToken") set(value) = put("refresh_token", value)

    var userInfo: UserInfo?
        @JvmName("userInfo") get() = store.decodeString("user_info")?.let { Gson().fromJson(it, UserInfo::class.java) }
        @JvmName("userInfo") set(value) = put("user_info", value?.let { Gson().toJson(it) })

    /** "0" until the location explanation has been shown once. */
    var isHomeShow: String?
        get() = store.decodeString("is_home_show", "0")
        set(value) = put("is_home_show", value)

    /**
     * Writing null stores false, and a missing key reads as false.
     */
    var showDialag: Boolean?
        get() = store.decodeBool("show_dialog", false)
        set(value) {
            store.encode("show_dialog", value == true)
        }

    fun getAccessToken() = accessToken

    fun setAccessToken(token: String?) {
        accessToken = token
    }

    fun setRefreshToken(token: String?) {
        refreshToken = token
    }

    fun getUserInfo() = userInfo

    /**
     * Wipes every key in the store, tokens and user info included.
     */
    fun clear() {
        store.clearAll()
    }

    fun cleanAll() = clear()

    /**
     * A null value removes the key, so a later read gives the getter's default, null or "0".
     */
    private fun put(key: String, value: String?) {
        if (value == null) store.removeValueForKey(key) else store.encode(key, value)
    }
}
