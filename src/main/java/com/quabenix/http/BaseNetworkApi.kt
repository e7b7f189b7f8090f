package com.quabenix.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Base of a network API: a subclass fills in the Retrofit and OkHttp builders it is handed.
 */
abstract class BaseNetworkApi {

    abstract fun setRetrofitBuilder(builder: Retrofit.Builder)

    abstract fun setHttpClientBuilder(builder: OkHttpClient.Builder)
}
