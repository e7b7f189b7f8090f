package com.teltedor.viewmodel

import androidx.lifecycle.LiveData
import com.quabenix.common.model.FeedbackParam
import com.quabenix.common.model.UserParam
import com.teltedor.NetworkService
import com.teltedor.domain.RealAuthParams
import com.teltedor.ext.httpLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.quabenix.common.model.OrderInfo as QbOrderInfo
import androidx.lifecycle.MutableLiveData
import com.teltedor.common.base.viewmodel.BaseViewModel
import com.teltedor.common.base.viewmodel.request
import com.teltedor.common.network.state.ResultState
import com.teltedor.ext.resultData
import com.teltedor.model.AdvertList
import com.teltedor.model.AppMenuInfo
import com.teltedor.model.CouponListInfo
import com.teltedor.model.HeadImgInfo
import com.teltedor.model.OrderInfo
import com.teltedor.model.OrderInfoWrap
import com.teltedor.model.params.UpdateUserParams
import com.teltedor.network.APP_SERVICE

class MainViewModel : BaseViewModel() {
    val orderListInfo: MutableLiveData<ResultState<List<OrderInfo>>> by lazy { resultData() }
    val updateUserState: MutableLiveData<ResultState<Any>> by lazy { resultData() }
    val expressUnFinishOrder: MutableLiveData<ResultState<List<OrderInfo>>> by lazy { resultData() }
    val getUserCouponsInfo: MutableLiveData<ResultState<List<CouponListInfo>>> by lazy { resultData() }
    val tenantHeadImgInfo: MutableLiveData<ResultState<List<HeadImgInfo>>> by lazy { resultData() }
    val hitchOrderDetailInfo: MutableLiveData<ResultState<OrderInfoWrap>> by lazy { resultData() }
    val appMenuInfo: MutableLiveData<ResultState<List<AppMenuInfo>>> by lazy { resultData() }
    val getadvertListInfo: MutableLiveData<ResultState<List<AdvertList>>> by lazy { resultData() }
    val userUnfinishOrderInfo: MutableLiveData<ResultState<Boolean>> by lazy { resultData() }


    /** The user behind the token (#7): CertificationActivity shows a finished verification. */
    fun queryUserInfo(token: String) = httpLiveData({ NetworkService.api.searchUserInfo(token) })

    /** Real-name verification (#11); the ID number first, then the name. */
    fun realNameAuth(idCard: String, realName: String) =
        httpLiveData({ NetworkService.api.realNameAuth(RealAuthParams(idCard, realName)) })

    suspend fun submitFeedback(param: FeedbackParam) = NetworkService.api.submitFeedback(param)

    /** The trip records (#24, #25), asked for once when OrderActivity first observes them. */
    val unfinishedOrdersData: LiveData<List<QbOrderInfo>>? by lazy {
        httpLiveData({ withContext(Dispatchers.IO) { NetworkService.api.queryUnfinishedOrders().execute().body()!! } })
    }
    val finishedOrdersData: LiveData<List<QbOrderInfo>>? by lazy {
        httpLiveData({ withContext(Dispatchers.IO) { NetworkService.api.queryFinishedOrders().execute().body()!! } })
    }

    /** Saves the edited fields of the user (#10): SecurityActivity's emergency contact. */
    fun saveUserInfo(param: UserParam) = httpLiveData({ NetworkService.api.saveUserInfo(param) })

    fun appMenu(cityCode: String? = "") {
        request(block = { APP_SERVICE.appMenu(cityCode) }, resultState = appMenuInfo)
    }

    fun getUserCoupons(showType: String? = null) {
        request(
            block = { APP_SERVICE.getUserCoupons(showType) },
            resultState = getUserCouponsInfo
        )
    }

    fun userUnfinishOrder() {
        request(
            block = { APP_SERVICE.userUnfinishOrder() },
            resultState = userUnfinishOrderInfo
        )
    }


    fun getadvertList(cityCode: String? = "") {
        request(block = { APP_SERVICE.getadvertList(cityCode) }, resultState = getadvertListInfo)
    }

    fun updateShowType() {
        // No result holder is given, so the response is discarded and callers see no outcome.
        request({ APP_SERVICE.updateShowType() }, {})
    }

    fun expressUnFinishOrder() {
        request(
            block = { APP_SERVICE.expressUnFinishOrder() },
            resultState = expressUnFinishOrder
        )
    }

    fun userInfo() {
        // Unlike LoginViewModel.userInfo, this keeps no result, so the response is discarded.
        request({ APP_SERVICE.userInfo() }, {})
    }

    fun payChannel() {
        // The response is discarded, as in updateShowType.
        request({ APP_SERVICE.payChannel() }, {})
    }

    fun orderList(page: Int) {
        // Every page posts into the same orderListInfo and replaces the previous value, so
        // observers must append pages themselves.
        request(block = { APP_SERVICE.orderList(page) }, resultState = orderListInfo)
    }

    fun updateUserInfo(body: UpdateUserParams) {
        // This shares updateUserState with updateUser, so an observer cannot tell which call
        // produced a value, and the later result overwrites the earlier one.
        request(block = { APP_SERVICE.updateUserInfo(body) }, resultState = updateUserState)
    }

    fun updateUser(body: UpdateUserParams) {
        request(
            block = { APP_SERVICE.updateUser(body) },
            resultState = updateUserState
        )
    }

    fun tenantHeadImg() {
        request(
            block = { APP_SERVICE.tenantHeadImg() },
            resultState = tenantHeadImgInfo
        )
    }

    fun hitchOrderDetail(
        orderId: String?,
    ) {
        request(
            block = { APP_SERVICE.hitchOrderDetail(orderId) },
            resultState = hitchOrderDetailInfo
        )
    }

    fun uploadJpushId(pushId: String) {
        // The holder is created here and never exposed, so no observer sees the upload outcome.
        request(
            block = { APP_SERVICE.uploadJpushId(pushId) },
            resultState = resultData()
        )
    }
}
