package com.teltedor.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.quabenix.common.model.CarType
import com.quabenix.common.model.CharteredPriceModel
import com.quabenix.common.model.ExpressPriceModel
import com.quabenix.common.model.PriceModel
import com.quabenix.common.model.RouteCity
import com.quabenix.common.model.request.CharteredOrderParam
import com.quabenix.common.model.request.CharteredPriceParam
import com.quabenix.common.model.request.OrderParam
import com.quabenix.common.toast
import com.teltedor.NetworkService
import com.teltedor.PassengerApp
import com.teltedor.base.ApiResponse
import com.teltedor.domain.PoiInfo
import com.teltedor.ext.httpLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.teltedor.common.base.viewmodel.BaseViewModel
import com.teltedor.common.base.viewmodel.request
import com.teltedor.common.network.state.ResultState
import com.teltedor.ext.resultData
import com.teltedor.model.AdvertList
import com.teltedor.model.AppMenuInfo
import com.teltedor.model.CouponListInfo
import com.teltedor.model.HeadImgInfo
import com.teltedor.model.OrderInfo
import com.quabenix.common.model.OrderInfo as RideOrderInfo
import com.teltedor.model.OrderInfoWrap
import com.teltedor.model.params.UpdateUserParams
import com.teltedor.network.APP_SERVICE

open class MainViewModel(private val application: Application? = null) : BaseViewModel() {
    @Suppress("UNCHECKED_CAST")
    fun <T : Application> getApplication(): T = (application ?: PassengerApp.instance.applicationContext) as T

    private val onError: (Int, String?) -> Unit = { _, msg -> msg?.let { getApplication<Application>().toast(it) } }

    /** The start every ride in town shares: where the home map points. */
    val sharedStartPoi = MutableLiveData<PoiInfo?>()
    val sharedStartCity get() = sharedStartPoi.value?.city
    val sharedStartCityCode get() = sharedStartPoi.value?.cityCode
    val sharedStartAdCode get() = sharedStartPoi.value?.adCode
    val sharedStartName get() = sharedStartPoi.value?.title
    val sharedStartPoint get() = sharedStartPoi.value?.latLonPoint

    fun updateSharedStartPoi(poi: PoiInfo) {
        sharedStartPoi.value = poi
    }

    /** The end of an express or taxi ride. */
    val sharedEndPoi = MutableLiveData<PoiInfo?>()
    val expressEndCity get() = sharedEndPoi.value?.city
    val expressEndName get() = sharedEndPoi.value?.title
    val expressEndPoint get() = sharedEndPoi.value?.latLonPoint

    fun updateExpressEndPoi(poi: PoiInfo?) {
        sharedEndPoi.value = poi
    }

    val expressPrice = MutableLiveData<List<ExpressPriceModel>?>()
    val taxiPrice = MutableLiveData<List<ExpressPriceModel>?>()
    private var expressPriceJob: Job? = null

    fun queryExpressPrice(cityCode: String, start: String, end: String) =
        queryPrice(expressPrice) { NetworkService.api.queryExpressPrice(cityCode, start, end) }

    fun queryTaxiPrice(cityCode: String, start: String, end: String) =
        queryPrice(taxiPrice) { NetworkService.api.queryTaxiPrice(cityCode, start, end) }

    private fun queryPrice(target: MutableLiveData<List<ExpressPriceModel>?>, block: suspend () -> ApiResponse<List<ExpressPriceModel>>) {
        expressPriceJob?.cancel()
        expressPriceJob = viewModelScope.launch {
            val response = try {
                block()
            } catch (e: Exception) {
                return@launch onError(-1, e.message)
            }
            if (response.isSuccess()) target.value = response.data else onError(response.code, response.msg)
        }
    }

    fun cancelExpressPriceJob() {
        expressPriceJob?.cancel()
    }

    fun createExpressOrder(params: OrderParam): LiveData<RideOrderInfo> =
        httpLiveData({ NetworkService.api.createExpressOrder(params) }, onError)

    fun createTaxiOrder(params: OrderParam): LiveData<RideOrderInfo> =
        httpLiveData({ NetworkService.api.createTaxiOrder(params) }, onError)

    val deliveryStartCitiesData = MutableLiveData<List<RouteCity>?>()

    fun queryDeliveryCitiesOfStart() {
        request({ NetworkService.api.queryIntercityCitiesOfStart(2) }, { deliveryStartCitiesData.value = it }, onError)
    }

    val carTypes: LiveData<List<CarType>> by lazy { httpLiveData({ NetworkService.api.queryCarTypesOfDelivery() }, onError) }

    fun queryDeliveryPrice(param: OrderParam): LiveData<PriceModel> =
        httpLiveData({ NetworkService.api.queryDeliveryPrice(param) }, onError)

    fun createDeliveryOrder(param: OrderParam): LiveData<ApiResponse<RideOrderInfo>> =
        NetworkService.api.createDeliveryOrder(param)

    val carTypesOfChartered: LiveData<List<CarType>> by lazy { httpLiveData({ NetworkService.api.queryCarTypesOfChartered() }, onError) }

    fun queryCharteredPrice(param: CharteredPriceParam): LiveData<CharteredPriceModel> =
        httpLiveData({ NetworkService.api.queryCharteredPrice(param) }, onError)

    fun createCharteredOrder(param: CharteredOrderParam): LiveData<RideOrderInfo> =
        httpLiveData({ NetworkService.api.createCharteredOrder(param) }, onError)

    /** The place at the point: its nearest POI's name, or the address there. */
    fun queryLocationInfo(point: LatLonPoint): LiveData<PoiInfo> {
        val data = MutableLiveData<PoiInfo>()
        viewModelScope.launch {
            val address = withContext(Dispatchers.IO) {
                GeocodeSearch(getApplication()).getFromLocation(RegeocodeQuery(point, 200f))
            }
            data.value = address.run {
                PoiInfo(province, city, district, pois.firstOrNull()?.title ?: formatAddress, formatAddress, point, cityCode, adCode)
            }
        }
        return data
    }

    val nearPoiData = MutableLiveData<PoiResult>()
    val cityPoiData = MutableLiveData<PoiResult>()

    fun queryNearPoi(point: LatLonPoint) = searchPoi(nearPoiData, PoiSearch.Query("", "", "")) {
        bound = PoiSearch.SearchBound(point, 1000)
    }

    fun queryCityPoi(cityCode: String, keyword: String, category: String, cityLimit: Boolean) =
        searchPoi(cityPoiData, PoiSearch.Query(keyword, category, cityCode).also { it.cityLimit = cityLimit }) {}

    private fun searchPoi(target: MutableLiveData<PoiResult>, query: PoiSearch.Query, setUp: PoiSearch.() -> Unit) {
        viewModelScope.launch {
            target.value = withContext(Dispatchers.IO) { PoiSearch(getApplication(), query).apply(setUp).searchPOI() }
        }
    }

    val orderListInfo: MutableLiveData<ResultState<List<OrderInfo>>> by lazy { resultData() }
    val updateUserState: MutableLiveData<ResultState<Any>> by lazy { resultData() }
    val expressUnFinishOrder: MutableLiveData<ResultState<List<OrderInfo>>> by lazy { resultData() }
    val getUserCouponsInfo: MutableLiveData<ResultState<List<CouponListInfo>>> by lazy { resultData() }
    val tenantHeadImgInfo: MutableLiveData<ResultState<List<HeadImgInfo>>> by lazy { resultData() }
    val hitchOrderDetailInfo: MutableLiveData<ResultState<OrderInfoWrap>> by lazy { resultData() }
    val appMenuInfo: MutableLiveData<ResultState<List<AppMenuInfo>>> by lazy { resultData() }
    val getadvertListInfo: MutableLiveData<ResultState<List<AdvertList>>> by lazy { resultData() }
    val userUnfinishOrderInfo: MutableLiveData<ResultState<Boolean>> by lazy { resultData() }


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
        request({ APP_SERVICE.updateShowType() }, { _: Any? -> })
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
