/*
 * Fetches an order's recorded track points from the backend and submits them to the AMap trace
 * client, reporting the processed line and distance through one callback. A single shared instance
 * holds that callback and the raw points, so a newer query replaces the callback of an older one
 * still running. The network call runs on the IO dispatcher and the rest on Main; the listener
 * then calls back with the processed points, or with the raw points and a distance of -1 when the
 * error message contains 网络, and 0 otherwise.
 */
package com.teltedor.manager

import android.content.Context

import com.amap.api.maps.model.LatLng
import com.amap.api.trace.LBSTraceClient
import com.amap.api.trace.TraceListener
import com.amap.api.trace.TraceLocation
import com.teltedor.NetworkService
import com.quabenix.common.model.Track

import java.util.concurrent.atomic.AtomicInteger

import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 订单轨迹管理
 */
class TrackManager private constructor(): CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.Main
    private var job: Job? = null
    private val sequenceGenerator = AtomicInteger()
    /**
     * Each read increments, so tag yields 1, 2, 3 and never repeats a value.
     */
    private val tag: Int get() = sequenceGenerator.incrementAndGet()
    private val trackTemp = mutableListOf<LatLng>()
    private var onTraceFinished: ((track: MutableList<LatLng>, distance: Int) -> Unit)? = null
    private val traceListener = object :TraceListener{
        override fun onRequestFailed(lineID: Int, errorInfo: String?) {
            println("TrackManager.onRequestFailed => $errorInfo")
            // 网络错误
            if(errorInfo?.contains("网络") == true){
                onTraceFinished?.invoke(trackTemp, -1)
            } else {
                onTraceFinished?.invoke(trackTemp, 0)
            }
        }

        override fun onTraceProcessing(lineID: Int, processed: Int, points: MutableList<LatLng>?) {

        }

        override fun onFinished(
            lineID: Int,
            linepoints: MutableList<LatLng>,
            distance: Int,
            waitingtime: Int
        ) {
            onTraceFinished?.invoke(linepoints, distance)
            println("TrackManager.onFinished => $distance")
        }
    }

    companion object {
        private val instance: TrackManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TrackManager()
        }
        private var traceClient: LBSTraceClient? = null

        /**
         * The trace client is created from the first context passed; later contexts are ignored.
         */
        fun getInstance(context: Context) : TrackManager {
            if(traceClient == null){
                traceClient = LBSTraceClient.getInstance(context)
            }

            return instance
        }
    }

    fun queryOrderTrace(
        id: Int,
        startTime: Long? = null,
        endTime: Long? = null,
        block: (track: MutableList<LatLng>, distance: Int) -> Unit,
    ) {
        onTraceFinished = block

        // The previous job is overwritten, not cancelled.
        job = launch {
            val result =
                withContext(Dispatchers.IO) { runCatching { NetworkService.api.queryOrderTrace(id, startTime, endTime) }.getOrNull() }
            // For a failed request or a non-zero code the block is never called.
            if(result?.code == 0){
                trackTemp.clear()
                trackTemp.addAll(result.data.map { LatLng(it.latitude, it.longitude) })

                val traces = generateTraces(result.data)

                // Results come back through traceListener, which invokes whichever block was
                // stored last.
                traceClient?.queryProcessedTrace(id, traces, 1, traceListener)
            }
        }
    }

    private fun generateTraces(tracks: List<Track>): List<TraceLocation> {
        // Each Track maps one-to-one, so the trace input keeps the fetched order and size.
        return tracks.map { TraceLocation(it.latitude, it.longitude, it.speed, it.bearing, it.time) }
    }
}
