package com.teltedor.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltedor.common.base.viewmodel.BaseViewModel
import com.teltedor.common.base.viewmodel.request
import com.teltedor.common.network.state.ResultState
import com.teltedor.ext.resultData
import com.teltedor.model.LoginInfo
import com.teltedor.model.UserInfo
import com.teltedor.model.params.LoginParams
import com.teltedor.network.APP_SERVICE

class LoginViewModel : BaseViewModel() {
    val authUserState: MutableLiveData<ResultState<Int>> by lazy { resultData() }
    val userLoginInfo: MutableLiveData<ResultState<LoginInfo>> by lazy { resultData() }
    val userRegisterInfo: MutableLiveData<ResultState<LoginInfo>> by lazy { resultData() }
    val userForgetPasswordInfo: MutableLiveData<ResultState<Boolean>> by lazy { resultData() }
    val userInfo: MutableLiveData<ResultState<UserInfo>> by lazy { resultData() }
    private var countDownTimer: CountDownTimer? = null
    private var isTimerStarting = false
    private var onFinish: () -> Unit = {}
    private var onTick: (Long) -> Unit = {}
    fun sendVerifyCode(sendType: Int?, phone: String?): LiveData<ResultState<Any>> {
        // Each call gets its own LiveData, so each send has a separate result stream.
        val data = resultData<Any>()
        request(
            block = { APP_SERVICE.sendVerifyCode(sendType, phone) },
            resultState = data
        )
        return data
    }

    fun authUser(phone: String) {
        request(block = { APP_SERVICE.authUser(phone) }, resultState = authUserState)
    }

    fun validateCode(sendType: Int?, phone: String?, code: String): LiveData<ResultState<Boolean>> {
        val data: MutableLiveData<ResultState<Boolean>> = resultData()
        // The service takes phone before sendType, which is the reverse of this method's parameter
        // order.
        request(
            block = { APP_SERVICE.validateCode(phone, sendType, code) },
            resultState = data
        )
        return data
    }

    fun userRegister(body: LoginParams) {
        request(
            block = { APP_SERVICE.userRegister(body) },
            resultState = userRegisterInfo
        )
    }

    fun userLogin(body: LoginParams) {
        request(block = { APP_SERVICE.userLogin(body) }, resultState = userLoginInfo)
    }

    fun userForgetPassword(body: LoginParams) {
        request(
            block = { APP_SERVICE.userForgetPassword(body) },
            resultState = userForgetPasswordInfo
        )
    }

    fun userInfo() {
        request(block = { APP_SERVICE.userInfo() }, resultState = userInfo)
    }

    fun startCountDown(onFinish: () -> Unit, onTick: (Long) -> Unit) {
        // The callbacks are replaced on every call, so a running timer reports to the latest
        // caller without restarting.
        this.onFinish = onFinish
        this.onTick = onTick
        if (countDownTimer == null) {
            println("LoginViewModel.startCountDown")
            // The timer runs 60 s in total and ticks once per second. It is built only once per
            // ViewModel and reused on later calls.
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    isTimerStarting = true
                    this@LoginViewModel.onTick(millisUntilFinished)
                }

                override fun onFinish() {
                    isTimerStarting = false
                    this@LoginViewModel.onFinish()
                }
            }
        }
        // isTimerStarting turns true on the first tick and false on finish, so a call made after
        // the countdown ends restarts the same timer from 60 s.
        if (!isTimerStarting) countDownTimer?.start()
    }

    override fun onCleared() {
        super.onCleared()
        println("LoginViewModel.onCleared")
        // Cancelling stops ticks and the finish callback from reaching a screen that is gone.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
