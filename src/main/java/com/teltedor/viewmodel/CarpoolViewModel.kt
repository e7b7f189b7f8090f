/*
 * Exposes carpool network requests to the UI as LiveData. Each public method wraps one
 * NetworkService.api call in httpLiveData and returns the resulting LiveData. Every method handles
 * errors the same way: it shows the error message as a toast through the Application context when
 * a message is present. The class holds no state of its own, so each call starts a separate
 * request, and callers observe the returned LiveData for its result.
 */
package com.teltedor.viewmodel

import android.app.Application
import com.teltedor.NetworkService
import com.teltedor.ext.httpLiveData
import com.quabenix.common.model.OrderInfo
import com.quabenix.common.model.PriceModel
import com.quabenix.common.model.RouteParams
import com.quabenix.common.model.SeatModel
import com.quabenix.common.model.request.JoinTravelParams
import com.quabenix.common.model.request.OrderParams
import com.teltedor.domain.CarpoolTip
import com.quabenix.common.toast
import androidx.lifecycle.LiveData

class CarpoolViewModel(application: Application? = null) : MainViewModel(application) {

    /**
     * A null error message shows no toast, and the first onError argument is ignored here and in
     * every method below.
     */
    fun queryCarpoolList(startPoint: String, endPoint: String): LiveData<List<OrderInfo>> = httpLiveData({
        NetworkService.api.queryCarpoolList(startPoint, endPoint)
    }, onError = { _, msg ->
        msg?.let { getApplication<Application>().toast(it) }
    })

    fun queryCarpoolPrice(info: RouteParams): LiveData<PriceModel> = httpLiveData({
        NetworkService.api.queryCarpoolPrice(info)
    }, onError = { _, msg ->
        msg?.let { getApplication<Application>().toast(it) }
    })

    fun queryRouteSeatInfo(routeId: Int, subRouteId: Int?, carTypeId: Int): LiveData<List<SeatModel>> = httpLiveData({
        NetworkService.api.queryRouteSeatInfo(routeId, subRouteId, carTypeId)
    }, onError = { _, msg ->
        msg?.let { getApplication<Application>().toast(it) }
    })

    /**
     * This single-id overload leaves route, sub-route and car type null and passes the id as the
     * fourth argument of the same API call.
     */
    fun queryRouteSeatInfo(id: Int): LiveData<List<SeatModel>> = httpLiveData({
        NetworkService.api.queryRouteSeatInfo(null, null, null, id)
    }, onError = { _, msg ->
        msg?.let { getApplication<Application>().toast(it) }
    })

    fun createCarpoolOrder(body: OrderParams): LiveData<OrderInfo> = httpLiveData({
        NetworkService.api.createIntercityOrder(body)
    }, onError = { _, msg ->
        msg?.let { getApplication<Application>().toast(it) }
    })

    fun joinCarpoolOrder(params: JoinTravelParams): LiveData<OrderInfo> = httpLiveData({
        NetworkService.api.joinTravel(params)
    }, onError = { _, msg ->
        msg?.let { getApplication<Application>().toast(it) }
    })

    fun queryCarpoolTip(): LiveData<CarpoolTip> = httpLiveData({
        NetworkService.api.queryCarpoolTip()
    }, onError = { _, msg ->
        msg?.let { getApplication<Application>().toast(it) }
    })
}
