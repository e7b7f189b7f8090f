/*
 * Adapts a decoded server reply's code, message and payload to the shared HTTP base response, and
 * treats only code 0 as success.
 */
package com.teltedor.base

import com.quabenix.http.BaseResponse

data class ApiResponse<T>(val code: Int, val msg: String? = "", val data: T) :
    BaseResponse<T>() {
    override fun getResponseData(): T = data
    override fun getResponseCode(): Int = code
    override fun getResponseMsg(): String? = msg
    override fun isSuccess(): Boolean = code == 0
}
