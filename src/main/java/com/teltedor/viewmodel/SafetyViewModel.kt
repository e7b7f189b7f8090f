package com.teltedor.viewmodel

import androidx.lifecycle.MutableLiveData
import com.teltedor.common.base.viewmodel.BaseViewModel
import com.teltedor.common.base.viewmodel.request
import com.teltedor.common.network.state.ResultState
import com.teltedor.ext.resultData
import com.teltedor.model.SafeCenterInfo
import com.teltedor.network.APP_SERVICE

class SafetyViewModel : BaseViewModel() {
    val safeCenterInfo: MutableLiveData<ResultState<SafeCenterInfo>> by lazy { resultData() }

    /** Whether the user has verified their name and added an emergency contact. */
    fun securityCenter() {
        request(block = { APP_SERVICE.securityCenter() }, resultState = safeCenterInfo)
    }

    fun userInfo() {
        // As in MainViewModel.userInfo, no result is kept.
        request({ APP_SERVICE.userInfo() }, {})
    }
}
