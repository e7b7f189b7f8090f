package com.quabenix.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers from [headers] to each request, leaving a header the request already carries
 * as it is, then hands the response to [onResponse], which returns the response to pass on.
 */
class HeaderInterceptor(
    private val headers: () -> Map<String, String>,
    private val onResponse: Response.(chain: Interceptor.Chain) -> Response
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder().apply {
            headers().forEach { (name, value) ->
                if (request.header(name) == null) addHeader(name, value)
            }
        }.build()
        return chain.proceed(newRequest).onResponse(chain)
    }
}
