/*
 * Keeps the state of the phone login flow and sends its requests. The state is the chosen phone,
 * the password mode and the SMS code that last passed checkCode. One group of calls passes a
 * NetworkService.api block to httpLiveData, with showError as the error callback, and returns a
 * new LiveData on every call. The other group runs APP_SERVICE calls through request and writes
 * into ResultState LiveData fields. checkCode has to succeed before login is called with
 * hasPassword 2, because that login sends the code checkCode stored. A 60-second resend countdown
 * is built once per ViewModel and lives until onCleared.
 */
package com.teltedor.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quabenix.common.model.PhoneModel
import com.quabenix.common.model.Token
import com.quabenix.common.model.UserInfo as User
import com.quabenix.common.model.UserValidateModel
import com.quabenix.common.model.request.LoginParam
import com.quabenix.common.toast
import com.teltedor.NetworkService
import com.teltedor.PassengerApp
import com.teltedor.base.ApiResponse
import com.teltedor.common.base.viewmodel.BaseViewModel
import com.teltedor.common.base.viewmodel.request
import com.teltedor.common.network.state.ResultState
import com.teltedor.ext.httpLiveData
import com.teltedor.ext.resultData
import com.teltedor.model.LoginInfo
import com.teltedor.model.UserInfo
import com.teltedor.model.params.LoginParams
import com.teltedor.network.APP_SERVICE

class LoginViewModel : BaseViewModel() {
    /**
     * Each of these shared fields is created on first read, and every later call writes into the
     * same LiveData, so observers keep getting new results.
     */
    val authUserState: MutableLiveData<ResultState<Int>> by lazy { resultData() }
    val userLoginInfo: MutableLiveData<ResultState<LoginInfo>> by lazy { resultData() }
    val userRegisterInfo: MutableLiveData<ResultState<LoginInfo>> by lazy { resultData() }
    val userForgetPasswordInfo: MutableLiveData<ResultState<Boolean>> by lazy { resultData() }
    val userInfo: MutableLiveData<ResultState<UserInfo>> by lazy { resultData() }
    /**
     * Built on the first startCountDown call and reused after that, so reopening a screen keeps a
     * countdown that is already running.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Becomes true on the first tick and false on finish. startCountDown checks it so that a
     * running countdown is not restarted.
     */
    private var isTimerStarting = false
    /**
     * The timer calls these, not the lambdas it was built with. Each startCountDown replaces them,
     * so ticks reach the latest caller.
     */
    private var onFinish: () -> Unit = {}
    private var onTick: (Long) -> Unit = {}

    /** The phone the login, bind, verify and password screens work on. */
    lateinit var currentPhone: PhoneModel
        /**
         * Set only through updatePhone. Reading it before the first updatePhone throws
         * UninitializedPropertyAccessException.
         */
        private set

    /** None: log in with the password; Edit: set one, after the SMS code is checked. */
    var passwordType: PasswordType = PasswordType.None
        /**
         * Set only through updatePasswordType.
         */
        private set

    /** The SMS code checked by checkCode, sent with the login that sets the password. */
    private var checkedCode: String? = null

    fun updatePhone(phone: PhoneModel) {
        currentPhone = phone
    }

    fun updatePasswordType(type: PasswordType) {
        passwordType = type
    }

    /** loginStatus 0: the phone has no password yet. */
    fun verifyUserInvalid(phone: String, isChina: Int): LiveData<UserValidateModel> =
        httpLiveData({ NetworkService.api.verifyUserInvalid(phone, isChina) }, ::showError)

    fun getVerificationCode(phone: String, isChina: Boolean): LiveData<Any> =
        httpLiveData({ NetworkService.api.getVerifyCode(phone, if (isChina) 1 else 0) }, ::showError)

    fun checkCode(phone: String, code: String): LiveData<Int> =
        httpLiveData({ NetworkService.api.validateCode(phone, code).also { if (it.isSuccess) checkedCode = code } }, ::showError)

    /** Null: no account is bound to the WeChat unionId. */
    @Suppress("UNCHECKED_CAST")
    fun checkBindInfo(unionId: String): LiveData<User?> =
        httpLiveData({ NetworkService.api.checkBindInfo(unionId) as ApiResponse<User?> }, ::showError)

    /**
     * hasPassword 1 logs in with the password; 2 sets it, with the checked SMS code.
     */
    fun login(phone: String, password: String, unionId: String?, openId: String?, hasPassword: Int): LiveData<Token> {
        // Only mode 2 sends a code. For example, after checkCode("…", "123456") succeeds,
        // login(..., hasPassword = 2) sends "123456". If no check ever succeeded, the code is
        // null, and mode 1 always sends null.
        val code = if (hasPassword == 2) checkedCode else null
        // hasPassword is passed as loginType unchanged, and the WeChat ids are passed as they are,
        // null included.
        val param = LoginParam(phone, code, password, loginType = hasPassword, wxUnionId = unionId, wxAppOpenId = openId)
        return httpLiveData({ NetworkService.api.verifyUser(param) }, ::showError)
    }

    fun queryUserInfo(accessToken: String): LiveData<User> =
        httpLiveData({ NetworkService.api.searchUserInfo(accessToken) }, ::showError)

    /**
     * The error code is ignored. A toast appears only when msg is non-null, and it goes through
     * the application instance, so it does not depend on any screen.
     */
    private fun showError(code: Int, msg: String?) {
        msg?.let { PassengerApp.instance.toast(it) }
    }

    fun sendVerifyCode(sendType: Int?, phone: String?): LiveData<ResultState<Any>> {
        // A new LiveData on every call, so each caller sees only its own send. validateCode works
        // the same way.
        val data = resultData<Any>()
        request(
            block = { APP_SERVICE.sendVerifyCode(sendType, phone) },
            resultState = data
        )
        return data
    }

    fun authUser(phone: String) {
        // Unlike sendVerifyCode, this writes into the shared authUserState field.
        request(block = { APP_SERVICE.authUser(phone) }, resultState = authUserState)
    }

    fun validateCode(sendType: Int?, phone: String?, code: String): LiveData<ResultState<Boolean>> {
        val data: MutableLiveData<ResultState<Boolean>> = resultData()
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

    /**
     * The timer runs 60000 ms in steps of 1000 ms, so onTick gets about 60 values, from near 60000
     * down toward 0. If a countdown is running with 35 s left, a second call only swaps the
     * callbacks, and the new screen continues from 35 s.
     */
    fun startCountDown(onFinish: () -> Unit, onTick: (Long) -> Unit) {
        this.onFinish = onFinish
        this.onTick = onTick
        if (countDownTimer == null) {
            println("LoginViewModel.startCountDown")
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    isTimerStarting = true
                    // The qualifier is needed because a bare onTick here would resolve to the
                    // timer's own override and call itself.
                    this@LoginViewModel.onTick(millisUntilFinished)
                }

                override fun onFinish() {
                    isTimerStarting = false
                    this@LoginViewModel.onFinish()
                }
            }
        }
        // Starts the timer only when it is not already ticking. After onFinish the same timer is
        // started again for a full 60 s.
        if (!isTimerStarting) countDownTimer?.start()
    }

    override fun onCleared() {
        super.onCleared()
        println("LoginViewModel.onCleared")
        // Cancelling stops ticks from calling lambdas of screens that are gone. Setting the field
        // to null makes any later startCountDown build a new timer.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
