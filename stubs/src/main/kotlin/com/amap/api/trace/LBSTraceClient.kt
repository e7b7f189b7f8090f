// Stand-in for the AMap trace SDK (not served): a server, handing back the points it was given
// with the length of the line through them.
package com.amap.api.trace

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng

class TraceLocation(var latitude: Double, var longitude: Double, var speed: Float, var bearing: Float, var time: Long)

interface TraceListener {
    fun onRequestFailed(lineID: Int, errorInfo: String?)
    fun onTraceProcessing(lineID: Int, processed: Int, points: MutableList<LatLng>?)
    fun onFinished(lineID: Int, linepoints: MutableList<LatLng>, distance: Int, waitingtime: Int)
}

class LBSTraceClient private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    fun queryProcessedTrace(lineID: Int, locations: List<TraceLocation>, type: Int, listener: TraceListener) {
        val points = locations.map { LatLng(it.latitude, it.longitude) }.toMutableList()
        val distance = points.zipWithNext { a, b -> AMapUtils.calculateLineDistance(a, b).toDouble() }.sum()
        handler.post { listener.onFinished(lineID, points, distance.toInt(), 0) }
    }

    companion object {
        private val instance by lazy { LBSTraceClient() }

        fun getInstance(context: Context?) = instance
    }
}
