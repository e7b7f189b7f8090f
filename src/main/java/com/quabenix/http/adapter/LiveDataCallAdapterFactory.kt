package com.quabenix.http.adapter

import androidx.lifecycle.LiveData
import com.teltedor.base.ApiResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets a service method return LiveData<T>. The call is made when the LiveData first gets an
 * active observer, and the body is posted. When the call fails, an ApiResponse body gets
 * ApiResponse(code, msg, null): the HTTP status, or -1 when no response came; other bodies get
 * null.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != LiveData::class.java) return null
        require(returnType is ParameterizedType) { "LiveData return type must be parameterized" }
        val bodyType = getParameterUpperBound(0, returnType)
        return LiveDataCallAdapter<Any?>(bodyType, getRawType(bodyType) == ApiResponse::class.java)
    }

    private class LiveDataCallAdapter<R>(
        private val responseType: Type,
        private val isApiResponse: Boolean
    ) : CallAdapter<R, LiveData<R>> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<R>): LiveData<R> = object : LiveData<R>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                if (!started.compareAndSet(false, true)) return
                call.enqueue(object : Callback<R> {
                    override fun onResponse(call: Call<R>, response: Response<R>) {
                        postValue(response.body() ?: failure(response.code(), response.message()))
                    }

                    override fun onFailure(call: Call<R>, t: Throwable) {
                        postValue(failure(-1, t.message))
                    }
                })
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun failure(code: Int, msg: String?): R =
            (if (isApiResponse) ApiResponse<Any?>(code, msg, null) else null) as R
    }
}
