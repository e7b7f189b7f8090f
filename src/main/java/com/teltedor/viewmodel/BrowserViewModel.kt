package com.teltedor.viewmodel

import android.app.Application
import com.teltedor.NetworkService
import com.teltedor.ext.httpLiveData
import com.quabenix.common.toast

class BrowserViewModel(app: Application) : BaseViewModel(app) {

    /**
     * The first lambda requests coupons for id; the second receives failures whose message may be
     * null.
     */
    fun getCoupons(id: Int) = httpLiveData(
        { NetworkService.api.getCoupons(id) },
        // Errors are shown as a toast only when a message is present
        { _, msg -> getApplication<Application>().toast(msg ?: return@httpLiveData) }
    )
}
