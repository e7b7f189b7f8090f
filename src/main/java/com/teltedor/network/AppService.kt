package com.teltedor.network

import com.teltedor.ApiService
import com.teltedor.NetworkService

/**
 * The app's Retrofit service, shared with NetworkService.api.
 */
val APP_SERVICE: ApiService
    get() = NetworkService.api
