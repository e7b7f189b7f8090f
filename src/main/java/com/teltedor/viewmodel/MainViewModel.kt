/*
 * Holds the state shared by the passenger home screens and sends their requests. The start point
 * and the express, intercity and hitch end points are LiveData, and their getters read the current
 * value. Express and taxi prices share one cancellable job, so only the latest price query writes
 * a result. Address lookups and POI searches run the blocking map SDK calls on Dispatchers.IO and
 * post the results on the main thread. init loads the intercity and hitch start cities, then posts
 * the start point again so its observers check it against the loaded lists. The remaining calls
 * post into ResultState fields through request, or into a new LiveData through httpLiveData.
 */
package com.teltedor.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.quabenix.common.model.FeedbackParam
import com.quabenix.common.model.UserParam
import com.teltedor.NetworkService
import com.teltedor.domain.RealAuthParams
import com.teltedor.ext.httpLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData
import com.teltedor.PassengerApp
import com.teltedor.base.ApiResponse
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
import com.teltedor.domain.PoiInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.teltedor.common.base.viewmodel.BaseViewModel
import com.teltedor.common.base.viewmodel.request
import com.teltedor.common.network.state.ResultState
import com.teltedor.ext.launch
import com.teltedor.ext.resultData
import com.teltedor.livedata.PreOrder
import com.teltedor.model.AdvertList
import com.teltedor.model.AppMenuInfo
import com.teltedor.model.CouponListInfo
import com.teltedor.model.HeadImgInfo
import com.teltedor.model.OrderInfo
import com.quabenix.common.model.OrderInfo as RideOrderInfo
import com.teltedor.model.OrderInfoWrap
import com.teltedor.model.params.UpdateUserParams
import com.teltedor.network.APP_SERVICE
import com.quabenix.common.model.CarTypeModel
import com.quabenix.common.model.request.OrderParams

/**
 * application may be null. getApplication then falls back to PassengerApp's application context.
 * The cast is unchecked, so asking for the wrong type fails with ClassCastException at the caller.
 */
open class MainViewModel(private val application: Application? = null) : BaseViewModel() {
    @Suppress("UNCHECKED_CAST")
    fun <T : Application> getApplication(): T = (application ?: PassengerApp.instance.applicationContext) as T

    /**
     * Ignores the error code and toasts only a non-null message, through the application context.
     */
    private val onError: (Int, String?) -> Unit = { _, msg -> msg?.let { getApplication<Application>().toast(it) } }

    /** The start every ride in town shares: where the home map points. */
    val sharedStartPoi = MutableLiveData<PoiInfo?>()
    /**
     * These getters read sharedStartPoi on every access and are null until a start point has been
     * set.
     */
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
    /**
     * Shared by express and taxi queries. Calling queryTaxiPrice while an express query is pending
     * cancels the express one, so only the last query writes its list.
     */
    private var expressPriceJob: Job? = null

    fun queryExpressPrice(cityCode: String, start: String, end: String) =
        queryPrice(expressPrice) { NetworkService.api.queryExpressPrice(cityCode, start, end) }

    fun queryTaxiPrice(cityCode: String, start: String, end: String) =
        queryPrice(taxiPrice) { NetworkService.api.queryTaxiPrice(cityCode, start, end) }

    private fun queryPrice(target: MutableLiveData<List<ExpressPriceModel>?>, block: suspend () -> ApiResponse<List<ExpressPriceModel>>) {
        // The previous query is cancelled before the new one starts, so a slow older reply cannot
        // overwrite a newer price.
        expressPriceJob?.cancel()
        expressPriceJob = viewModelScope.launch {
            val response = try {
                block()
            } catch (e: Exception) {
                // A thrown exception is reported as code -1 with its message, and the coroutine
                // ends without changing the target.
                return@launch onError(-1, e.message)
            }
            // On success the price list goes to the target LiveData. Otherwise the server's code
            // and message go to onError.
            if (response.isSuccess()) target.value = response.data else onError(response.code, response.msg)
        }
    }

    fun cancelExpressPriceJob() {
        // Cancels whichever price query is pending, express or taxi.
        expressPriceJob?.cancel()
    }

    fun createExpressOrder(params: OrderParam): LiveData<RideOrderInfo> =
        httpLiveData({ NetworkService.api.createExpressOrder(params) }, onError)

    fun createTaxiOrder(params: OrderParam): LiveData<RideOrderInfo> =
        httpLiveData({ NetworkService.api.createTaxiOrder(params) }, onError)

    val deliveryStartCitiesData = MutableLiveData<List<RouteCity>?>()

    fun queryDeliveryCitiesOfStart() {
        // The result goes straight into deliveryStartCitiesData. Failures go to onError.
        request({ NetworkService.api.queryIntercityCitiesOfStart(2) }, { deliveryStartCitiesData.value = it }, onError)
    }

    /**
     * Created lazily, so the car-type request is sent the first time carTypes is read, and that
     * LiveData is kept for the life of the ViewModel.
     */
    val carTypes: LiveData<List<CarType>> by lazy { httpLiveData({ NetworkService.api.queryCarTypesOfDelivery() }, onError) }

    fun queryDeliveryPrice(param: OrderParam): LiveData<PriceModel> =
        httpLiveData({ NetworkService.api.queryDeliveryPrice(param) }, onError)

    fun createDeliveryOrder(param: OrderParam): LiveData<ApiResponse<RideOrderInfo>> =
        NetworkService.api.createDeliveryOrder(param)

    /**
     * Lazy like carTypes: one request, sent on first read.
     */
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
                // getFromLocation blocks, so it runs on IO. The query uses a 200 m radius around
                // the point.
                GeocodeSearch(getApplication()).getFromLocation(RegeocodeQuery(point, 200f))
            }
            data.value = address.run {
                // The title is the first nearby POI's title, or formatAddress when there are no
                // POIs. For example, a point with POIs ["Gate 3", …] gets the title "Gate 3". The
                // point passed in is stored unchanged.
                PoiInfo(province, city, district, pois.firstOrNull()?.title ?: formatAddress, formatAddress, point, cityCode, adCode)
            }
        }
        return data
    }

    val nearPoiData = MutableLiveData<PoiResult>()
    val cityPoiData = MutableLiveData<PoiResult>()

    /**
     * Empty keyword, category and city, bounded to 1000 m around the point.
     */
    fun queryNearPoi(point: LatLonPoint) = searchPoi(nearPoiData, PoiSearch.Query("", "", "")) {
        bound = PoiSearch.SearchBound(point, 1000)
    }

    fun queryCityPoi(cityCode: String, keyword: String, category: String, cityLimit: Boolean) =
        searchPoi(cityPoiData, PoiSearch.Query(keyword, category, cityCode).also { it.cityLimit = cityLimit }) {}

    private fun searchPoi(target: MutableLiveData<PoiResult>, query: PoiSearch.Query, setUp: PoiSearch.() -> Unit) {
        viewModelScope.launch {
            // searchPOI blocks, so it runs on IO. Searches are not cancelled, so when two overlap,
            // the one that finishes last sets the target.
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


    /** The user behind the token: CertificationActivity shows a finished verification. */
    fun queryUserInfo(token: String) = httpLiveData({ NetworkService.api.searchUserInfo(token) })

    /** Real-name verification; the ID number first, then the name. */
    fun realNameAuth(idCard: String, realName: String) =
        httpLiveData({ NetworkService.api.realNameAuth(RealAuthParams(idCard, realName)) })

    /**
     * Suspends and returns the raw API result, so the caller handles failures.
     */
    suspend fun submitFeedback(param: FeedbackParam) = NetworkService.api.submitFeedback(param)

    /** The trip records, asked for once when OrderActivity first observes them. */
    val unfinishedOrdersData: LiveData<List<RideOrderInfo>>? by lazy {
        // execute runs the call synchronously, hence the switch to IO. Being lazy, the request is
        // sent once, on first read, and the result is kept.
        httpLiveData({ withContext(Dispatchers.IO) { NetworkService.api.queryUnfinishedOrders().execute().body()!! } })
    }
    val finishedOrdersData: LiveData<List<RideOrderInfo>>? by lazy {
        httpLiveData({ withContext(Dispatchers.IO) { NetworkService.api.queryFinishedOrders().execute().body()!! } })
    }

    /** Saves the edited fields of the user: SecurityActivity's emergency contact. */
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
        // The success value is dropped. Only the request is sent.
        request({ APP_SERVICE.updateShowType() }, { _: Any? -> })
    }

    fun expressUnFinishOrder() {
        request(
            block = { APP_SERVICE.expressUnFinishOrder() },
            resultState = expressUnFinishOrder
        )
    }

    fun userInfo() {
        request({ APP_SERVICE.userInfo() }, {})
    }

    fun payChannel() {
        request({ APP_SERVICE.payChannel() }, {})
    }

    fun orderList(page: Int) {
        request(block = { APP_SERVICE.orderList(page) }, resultState = orderListInfo)
    }

    fun updateUserInfo(body: UpdateUserParams) {
        // updateUserInfo and updateUser both write updateUserState, so its observers cannot tell
        // which call produced a result.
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
        request(
            block = { APP_SERVICE.uploadJpushId(pushId) },
            resultState = resultData()
        )
    }

    // Intercity and hitch: start and end cities of the routes, the chosen end, time and remark.

    var goTime: Long? = null
        private set

    /**
     * goTime is null until this is called.
     */
    fun updateGoTime(time: Long) {
        goTime = time
    }

    /** The remarks checked in RemarkSelector, joined. */
    val remark: String?
        get() = PreOrder.remarks.value?.filter { it.isChecked }?.joinToString("、") { it.title.orEmpty() }

    /**
     * Filled by init from the start-city query. These stay null until that query succeeds, and
     * also if it fails.
     */
    var intercityStartCities: ArrayList<RouteCity>? = null
    var intercityEndCities: ArrayList<RouteCity>? = null
    /** The ends reachable from the start; null when the start is outside every route. */
    val intercityEndCitiesData = MutableLiveData<List<RouteCity>?>()
    /**
     * The end point chosen for an intercity ride. The getters below read it at the time of access.
     */
    val intercityEndPoi = MutableLiveData<PoiInfo?>()
    val intercityEndName get() = intercityEndPoi.value?.title
    val intercityEndCityCode get() = intercityEndPoi.value?.cityCode
    val intercityEndAdCode get() = intercityEndPoi.value?.adCode
    val intercityEndPoint get() = intercityEndPoi.value?.latLonPoint

    var hitchStartCities: ArrayList<RouteCity>? = null
    var hitchEndCities: ArrayList<RouteCity>? = null
    val hitchEndCitiesData = MutableLiveData<List<RouteCity>?>()
    val hitchEndPoi = MutableLiveData<PoiInfo?>()
    val hitchEndName get() = hitchEndPoi.value?.title
    val hitchEndCityCode get() = hitchEndPoi.value?.cityCode

    init {
        // The intercity and hitch start cities are loaded one after the other, and a failure of
        // either leaves its field null.
        launch {
            intercityStartCities = routeCities { NetworkService.api.queryIntercityCitiesOfStart(1) }
            hitchStartCities = routeCities { NetworkService.api.queryHitchCitiesOfStart() }
            // The start may have come first: its observers check it against the cities again.
            sharedStartPoi.value?.let { sharedStartPoi.value = it }
        }
    }

    /**
     * Any exception or non-success response becomes null. Otherwise the list is copied into a new
     * ArrayList.
     */
    private suspend fun <T : List<RouteCity>?> routeCities(block: suspend () -> ApiResponse<T>) =
        runCatching { block() }.getOrNull()?.takeIf { it.isSuccess }?.data?.let { ArrayList(it) }

    fun updateIntercityEndPoi(poi: PoiInfo?) {
        intercityEndPoi.value = poi
    }

    fun updateHitchEndPoi(poi: PoiInfo?) {
        hitchEndPoi.value = poi
    }

    fun queryIntercityCitiesOfEnd(point: String, cityCode: String, adCode: String) = launch {
        // The field and the LiveData get the same list. A failed query publishes null, the same
        // value as a start outside every route.
        intercityEndCities = routeCities { NetworkService.api.queryCitiesOfEnd(point, cityCode, adCode) }
        intercityEndCitiesData.value = intercityEndCities
    }

    fun queryHitchCitiesOfEnd(startId: Int?, point: String) = launch {
        // Same as the intercity version, keyed by the start id and the point.
        hitchEndCities = routeCities { NetworkService.api.queryHitchCitiesOfEnd(startId, point) }
        hitchEndCitiesData.value = hitchEndCities
    }

    fun queryIntercityCarTypesOfRoute(
        start: String, end: String, startCityCode: String, endCityCode: String,
        startAdCode: String, endAdCode: String, useCarType: Int
    ): LiveData<List<CarTypeModel>> = httpLiveData({
        NetworkService.api.queryCarTypesOfRoute(start, end, startCityCode, endCityCode, startAdCode, endAdCode, useCarType)
    })

    fun queryHitchCarTypesOfRoute(startId: Int, endId: Int): LiveData<List<CarTypeModel>> =
        httpLiveData({ NetworkService.api.queryHitchPrice(startId, endId) })

    fun createIntercityOrder(body: OrderParams): LiveData<RideOrderInfo> =
        httpLiveData({ NetworkService.api.createIntercityOrder(body) })
}
