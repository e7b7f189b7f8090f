/*
 * Loads the intercity-parcel data from APP_SERVICE into LiveData fields that the screens observe.
 * The fence list, prices and order results go straight into ResultState holders, while the route
 * config, goods types and remarks arrive through success callbacks. The route config's callback
 * also copies the route id and booking hours into plain fields. Those fields keep their whole-day
 * defaults until a config loads, and each LiveData is created on first access.
 */
package com.teltedor.viewmodel

import androidx.lifecycle.MutableLiveData
import com.teltedor.common.base.viewmodel.BaseViewModel
import com.teltedor.common.base.viewmodel.request
import com.teltedor.common.network.state.ResultState
import com.teltedor.ext.resultData
import com.teltedor.model.InterCityCityInfo
import com.teltedor.model.IntercityCarInfo
import com.teltedor.model.IntercityRouteConfig
import com.teltedor.model.domain.Remarks
import com.teltedor.model.params.IntercityGoodsCreateOrderParams
import com.teltedor.network.APP_SERVICE

/**
 * Intercity parcels: the cities and fences served, the route between two fences with its booking
 * hours, goods types and remarks, the price and the order.
 */
class IntercityViewModel : BaseViewModel() {
    val intercityFenceListInfo: MutableLiveData<ResultState<List<InterCityCityInfo>>> by lazy { resultData() }
    val intercityRouteConfigInfo: MutableLiveData<IntercityRouteConfig> by lazy { MutableLiveData() }
    val goodsTypesInfo: MutableLiveData<List<Remarks>?> by lazy { MutableLiveData() }
    val goodsRemarkInfo: MutableLiveData<List<Remarks>> by lazy { MutableLiveData() }
    val intercityCarListInfo: MutableLiveData<ResultState<List<IntercityCarInfo>>> by lazy { resultData() }
    val intercityCreateOrderInfo: MutableLiveData<ResultState<Any>> by lazy { resultData() }

    /** The route between the chosen fences and its booking hours (hours of the day, minutes). */
    var routeId: String? = null
    /**
     * Until a route config loads, booking runs from hour 0 to hour 24 in 30-minute steps.
     */
    var startOperationTime = 0
    var endOperationTime = 24
    var interval = 30

    /**
     * Both filters default to null and are passed to the service as they are.
     */
    fun intercityFenceList(adCode: String? = null, fenceIds: String? = null) {
        request({ APP_SERVICE.intercityFenceList(adCode, fenceIds) }, intercityFenceListInfo)
    }

    fun intercityPersonRouteConfig(startFenceId: String?, endFenceId: String?) {
        // The fields are set before the LiveData, so an observer of intercityRouteConfigInfo
        // already reads the new routeId and hours.
        request({ APP_SERVICE.intercityPersonRouteConfig(startFenceId, endFenceId) }, {
            routeId = it.routeId
            startOperationTime = it.startOperationTime
            endOperationTime = it.endOperationTime
            interval = it.interval
            intercityRouteConfigInfo.value = it
        })
    }

    fun intercityGoodsType() {
        request({ APP_SERVICE.intercityGoodsType() }, { goodsTypesInfo.value = it })
    }

    fun intercityGoodsRemarks() {
        request({ APP_SERVICE.intercityGoodsRemarks() }, { goodsRemarkInfo.value = it })
    }

    /**
     * The routeId here is the caller's argument; the routeId field is not read.
     */
    fun intercityGoodsFuturePrices(
        startPoint: String?, endPoint: String?, routeId: String?, goodsSize: Int?, useCarDateTime: String?
    ) {
        request(
            { APP_SERVICE.intercityGoodsFuturePrices(startPoint, endPoint, routeId, goodsSize, useCarDateTime) },
            intercityCarListInfo
        )
    }

    fun intercityGoodsCreateOrder(params: IntercityGoodsCreateOrderParams) {
        request({ APP_SERVICE.intercityGoodsCreateOrder(params) }, intercityCreateOrderInfo)
    }
}
