/*
 * A view model for one trip's order screen. It fetches order detail, prices, seats, tracks and the
 * service phone through NetworkService, and plans driving routes through MapRepository. Order
 * detail is posted into the shared orderData, which updateOrderStatus then edits in place. Most
 * other queries return a new LiveData per call from httpLiveData, and any non-null error message
 * is shown as a toast. Route planning cancels any still-active earlier route job before it starts
 * a new one.
 */
package com.teltedor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DriveRouteResult
import com.teltedor.NetworkService
import com.teltedor.ext.httpLiveData
import com.teltedor.ext.launch
import com.teltedor.ext.updateValue
import com.teltedor.viewmodel.repository.MapRepository
import com.quabenix.common.model.OrderInfo
import com.quabenix.common.model.PriceModel
import com.quabenix.common.model.SeatModel
import com.quabenix.common.model.Track
import com.quabenix.common.model.request.ModifyItineraryOptions
import com.quabenix.common.model.request.OrderParams
import com.quabenix.common.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class TravelViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds the latest route-planning coroutine so that a new request or cancelRoutePlanJob can
     * cancel it.
     */
    private var routePlanJob: Job? = null
    private val mapRepository = MapRepository()
    val orderData: MutableLiveData<OrderInfo> by lazy { MutableLiveData<OrderInfo>() }

     fun queryOrderDetail(orderId:Int) {
        launch {
            val response = withContext(Dispatchers.IO) {
                NetworkService.api.queryOrderDetail(orderId)
            }

            // On failure nothing is posted and no message is shown, so observers keep the previous
            // order.
            if (response.isSuccess){
                orderData.postValue(response.data)
            }
        }
    }

    /**
     * The second lambda ignores the code and toasts only a non-null message.
     */
    fun modifyItinerary(info: ModifyItineraryOptions):LiveData<Any> = httpLiveData<Any>({
        NetworkService.api.modifyItinerary(info)
    },{code, msg -> if(msg != null) getApplication<Application>().toast(msg)})

    /**
     * 请求城际价格
     */
    fun queryIntercityPrice(info: OrderParams):LiveData<PriceModel> =
        httpLiveData<PriceModel>({
            NetworkService.api.queryIntercityPrice(info)
        },{code, msg -> if(msg != null) getApplication<Application>().toast(msg)})

    fun updateSeatsInfo(orderId: Int): LiveData<List<SeatModel>> {
        return httpLiveData<List<SeatModel>>({
            NetworkService.api.queryRouteSeatInfo(orderId = orderId)
        },{code, msg -> if(msg != null) getApplication<Application>().toast(msg)})
    }

    fun updateOrderStatus(status: Int) {
        // Changes only the status of the order held in orderData, so the detail from
        // queryOrderDetail must normally be loaded first.
        updateValue(orderData) {
            this.status = status
        }

        println("TravelViewModel.updateOrderStatus =>  取消订单辣")
    }

    fun queryRoutePlan(start: LatLonPoint, end: LatLonPoint):LiveData<DriveRouteResult>{
        // Stopping the older job first means a superseded route is no longer posted once a newer
        // request begins.
        cancelRoutePlanJob()
        // Each call gets its own LiveData, so only the caller of this request observes its result.
        val data = MutableLiveData<DriveRouteResult>()
        routePlanJob = launch{
            val routePlanResult = withContext(Dispatchers.IO) {
                mapRepository.queryRoutePlan(getApplication(), start, end)
            }

            data.postValue(routePlanResult)
        }

        return data
    }

    fun cancelRoutePlanJob() {
        // A null or inactive job is left untouched.
        if (routePlanJob?.isActive == true) {
            routePlanJob?.cancel()
        }
    }

    fun queryTrack(orderId:Int,startTime:Long, endTime: Long) = httpLiveData<List<Track>>({
        NetworkService.api.queryOrderTrace(orderId,startTime,endTime)
    },{code, msg -> if(msg != null) getApplication<Application>().toast(msg)})

    /**
     * This single LiveData is returned by every queryServiceTel call, so repeated calls refresh
     * one shared value.
     */
    private val serviceTelData = MutableLiveData<String>()
    fun queryServiceTel(orderId:Int):LiveData<String> {
        launch {
            val response = withContext(Dispatchers.IO) {
                NetworkService.api.queryServiceTel(orderId)
            }

            if (response.isSuccess) {
                serviceTelData.value = response.data
            } else {
                getApplication<Application>().toast("未获取到客服电话")
            }
        }
        return serviceTelData
    }
}
