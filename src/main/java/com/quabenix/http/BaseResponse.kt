package com.quabenix.http

/**
 * The envelope every response body comes in.
 */
abstract class BaseResponse<T> {

    abstract fun getResponseData(): T

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String?

    abstract fun isSuccess(): Boolean

    /**
     * The property form of isSuccess(), for callers that read it as a property.
     */
    @get:JvmName("getIsSuccess")
    val isSuccess: Boolean
        get() = isSuccess()
}
