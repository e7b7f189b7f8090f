/*
 * Sends edited user info through the network API and returns the reply as LiveData, showing any
 * error message as a toast.
 */
package com.teltedor.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.teltedor.NetworkService
import com.teltedor.ext.httpLiveData
import com.quabenix.common.model.UserParam
import com.quabenix.common.toast

class UserViewModel(app: Application) : BaseViewModel(app) {

    /***
     * 修改用户信息
     */
    fun saveUserInfo(param: UserParam): LiveData<Any> {
        return httpLiveData({
            NetworkService.api.saveUserInfo(param)
        }, onError = { _, msg ->
            msg?.let { getApplication<Application>().toast(it) }
        })
    }

}
