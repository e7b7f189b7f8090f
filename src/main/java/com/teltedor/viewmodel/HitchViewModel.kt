/*
 * Exposes the hitch-trip requests as LiveData that the screens observe. The trip list and the
 * service phone are read through httpLiveData. Joining a trip and reading an order go through
 * resultLiveData, which delivers a Result so that observers also see failures.
 */
package com.teltedor.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teltedor.NetworkService
import com.teltedor.base.ApiResponse
import com.teltedor.domain.HitchOrderModel
import com.teltedor.domain.JoinHitchOrderParams
import com.teltedor.domain.SimpleOrderModel
import com.teltedor.ext.httpLiveData
import com.teltedor.ext.launch
import com.quabenix.common.model.OrderInfo

/**
 * Hitch trips: the drivers' trips of a route and day, joining one, and the joined order.
 */
class HitchViewModel : ViewModel() {

    fun queryHitchList(startId: Int, endId: Int, startTime: Long, carType: Int): LiveData<List<HitchOrderModel>> =
        httpLiveData({ NetworkService.api.queryHitchList(startId, endId, startTime, carType) })

    fun joinHitchOrder(params: JoinHitchOrderParams): LiveData<Result<SimpleOrderModel>> =
        resultLiveData { NetworkService.api.joinHitchOrder(params) }

    fun queryOrderDetail(orderId: Int): LiveData<Result<OrderInfo>> =
        resultLiveData { NetworkService.api.queryOrderDetail(orderId) }

    fun queryServiceTel(orderId: Int): LiveData<String> =
        httpLiveData({ NetworkService.api.queryServiceTel(orderId) })

    /**
     * The call's data, or a failure carrying the server's message (or the call's exception).
     */
    private fun <T> resultLiveData(block: suspend () -> ApiResponse<T>): LiveData<Result<T>> {
        // A fresh LiveData per call, so each caller observes only its own request.
        val data = MutableLiveData<Result<T>>()
        launch {
            // Works in two stages. The first catches an exception thrown by the call itself. The
            // second runs only on a received response and turns a false isSuccess into a failure,
            // so a server message never hides a transport error.
            data.value = runCatching { block() }.mapCatching {
                if (it.isSuccess) it.data else throw IllegalStateException(it.msg)
            }
        }
        return data
    }
}
