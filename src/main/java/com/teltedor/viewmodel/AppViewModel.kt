/*
 * Holds the logged-in user and the current location. updateUserInfo writes the user to Caches and
 * to the LiveData together. The field updaters change the current user object in place and then
 * pass it back through updateUserInfo, so the cache and the observers stay equal.
 */
package com.teltedor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quabenix.common.model.UserInfo
import com.teltedor.domain.PoiInfo
import com.teltedor.livedata.LocationLiveData
import com.teltedor.util.Caches

/**
 * State shared by every screen for the life of the process: the logged-in user and the location.
 */
class AppViewModel(application: Application) : AndroidViewModel(application) {
    val userInfo = MutableLiveData<UserInfo?>(Caches.userInfo)

    val myLocation: LiveData<PoiInfo> = LocationLiveData.init(application)

    fun updateUserInfo(info: UserInfo?) {
        Caches.userInfo = info
        userInfo.value = info
    }

    fun updateNickName(nickName: String) = update { it.nickName = nickName }

    fun updateSex(sex: Int) = update { it.sex = sex }

    fun updateBirthday(birthday: Long) = update { it.birthday = birthday }

    /**
     * When no user is held, the change is dropped and nothing is written.
     */
    private fun update(change: (UserInfo) -> Unit) {
        userInfo.value?.let {
            change(it)
            updateUserInfo(it)
        }
    }
}
