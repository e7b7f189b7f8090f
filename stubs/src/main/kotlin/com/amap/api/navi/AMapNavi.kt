// Stand-in for the AMap navigation SDK (not served): an engine, so it keeps its state and plans a
// straight line from the position last given through setExtraGPSData (or the start given) to the end.
package com.amap.api.navi

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.utils.SpatialRelationUtil
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLink
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviStep
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng

interface AMapNaviListener {
    fun onInitNaviFailure()
    fun onInitNaviSuccess()
    fun onStartNavi(type: Int)
    fun onTrafficStatusUpdate()
    fun onLocationChange(location: AMapNaviLocation)
    fun onGetNavigationText(type: Int, text: String)
    fun onGetNavigationText(text: String)
    fun onEndEmulatorNavi()
    fun onArriveDestination()
    fun onCalculateRouteFailure(errorCode: Int)
    fun onCalculateRouteFailure(result: AMapCalcRouteResult?)
    fun onCalculateRouteSuccess(routeIds: IntArray)
    fun onCalculateRouteSuccess(result: AMapCalcRouteResult)
    fun onReCalculateRouteForYaw()
    fun onReCalculateRouteForTrafficJam()
    fun onArrivedWayPoint(wayId: Int)
    fun onGpsOpenStatus(enabled: Boolean)
    fun onNaviInfoUpdate(info: NaviInfo?)
    fun updateCameraInfo(infos: Array<out AMapNaviCameraInfo>?)
    fun updateIntervalCameraInfo(first: AMapNaviCameraInfo?, second: AMapNaviCameraInfo?, status: Int)
    fun onServiceAreaUpdate(infos: Array<out AMapServiceAreaInfo>?)
    fun showCross(cross: AMapNaviCross?)
    fun hideCross()
    fun showModeCross(cross: AMapModelCross?)
    fun hideModeCross()
    fun showLaneInfo(laneInfos: Array<out AMapLaneInfo>?, background: ByteArray?, recommended: ByteArray?)
    fun showLaneInfo(laneInfo: AMapLaneInfo?)
    fun hideLaneInfo()
    fun notifyParallelRoad(type: Int)
    fun OnUpdateTrafficFacility(infos: Array<out AMapNaviTrafficFacilityInfo>?)
    fun OnUpdateTrafficFacility(info: AMapNaviTrafficFacilityInfo?)
    fun updateAimlessModeStatistics(stat: AimLessModeStat?)
    fun updateAimlessModeCongestionInfo(info: AimLessModeCongestionInfo?)
    fun onPlayRing(type: Int)
    fun onNaviRouteNotify(data: AMapNaviRouteNotifyData?)
    fun onGpsSignalWeak(weak: Boolean)
}

class AMapNavi private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<AMapNaviListener>()
    /**
     * This flag and multipleRouteNaviMode are only stored. No guidance voice is ever played,
     * whereas AMap's built-in voice speaks while this is on.
     */
    private var useInnerVoice = true
    private var useExtraGpsData = false
    private var multipleRouteNaviMode = false
    private var lastGpsData: Location? = null
    private var routeEnds: List<NaviLatLng> = emptyList()
    private var wayPoints: List<NaviLatLng> = emptyList()
    var isNaviStarted = false
        private set
    var naviPath: AMapNaviPath? = null
        private set

    fun setUseInnerVoice(use: Boolean) {
        useInnerVoice = use
    }

    fun setIsUseExtraGPSData(use: Boolean) {
        useExtraGpsData = use
    }

    fun setMultipleRouteNaviMode(multiple: Boolean) {
        multipleRouteNaviMode = multiple
    }

    /**
     * Of the listener's methods, this stub calls only onLocationChange,
     * onCalculateRouteFailure(result), onCalculateRouteSuccess(result) and onStartNavi. AMap also
     * reports engine init, navigation info, arrival and spoken text.
     */
    fun addAMapNaviListener(listener: AMapNaviListener) {
        listeners += listener
    }

    fun removeAMapNaviListener(listener: AMapNaviListener) {
        listeners -= listener
    }

    /**
     * The device position navigation uses while extra GPS data is on. While navigating, each one is
     * reported back as on the path when it lies within 50 m of it.
     */
    fun setExtraGPSData(type: Int, location: Location) {
        if (!useExtraGpsData) return
        lastGpsData = location
        val path = naviPath?.takeIf { isNaviStarted }?.coordList?.map { LatLng(it.latitude, it.longitude) } ?: return
        val fix = LatLng(location.latitude, location.longitude)
        val onPath = SpatialRelationUtil.calShortestDistancePoint(path, fix, location.bearing, 50.0) != null
        val naviLocation = AMapNaviLocation(NaviLatLng(fix.latitude, fix.longitude), onPath)
        handler.post { listeners.toList().forEach { it.onLocationChange(naviLocation) } }
    }

    /** From the last extra GPS position; without one the route fails with error code 3. */
    fun calculateDriveRoute(to: List<NaviLatLng>, wayPoints: List<NaviLatLng>?, strategy: Int): Boolean {
        val from = lastGpsData?.let { NaviLatLng(it.latitude, it.longitude) }
        return calculate(listOfNotNull(from), to, wayPoints.orEmpty())
    }

    fun calculateDriveRoute(from: List<NaviLatLng>, to: List<NaviLatLng>, wayPoints: List<NaviLatLng>?, strategy: Int) =
        calculate(from, to, wayPoints.orEmpty())

    fun reCalculateRoute(strategy: Int) = calculateDriveRoute(routeEnds, wayPoints, strategy)

    /**
     * The strategy never reaches here, and only the first start and the first end are used. Each
     * route is therefore one straight run through the way points, whereas AMap plans along roads
     * according to the strategy.
     */
    private fun calculate(from: List<NaviLatLng>, to: List<NaviLatLng>, wayPoints: List<NaviLatLng>): Boolean {
        routeEnds = to
        this.wayPoints = wayPoints
        if (from.isEmpty() || to.isEmpty()) {
            handler.post { listeners.toList().forEach { it.onCalculateRouteFailure(AMapCalcRouteResult(3)) } }
            return false
        }
        val coords = from.take(1) + wayPoints + to.take(1)
        naviPath = AMapNaviPath(listOf(AMapNaviStep(listOf(AMapNaviLink(coords)))), coords)
        handler.post { listeners.toList().forEach { it.onCalculateRouteSuccess(AMapCalcRouteResult(0)) } }
        return true
    }

    fun startNavi(type: Int): Boolean {
        if (naviPath == null) return false
        isNaviStarted = true
        handler.post { listeners.toList().forEach { it.onStartNavi(type) } }
        return true
    }

    fun stopNavi() {
        isNaviStarted = false
    }

    fun destroy() {
        stopNavi()
        handler.removeCallbacksAndMessages(null)
        listeners.clear()
        if (instance === this) instance = null
    }

    companion object {
        private var instance: AMapNavi? = null

        fun getInstance(context: Context): AMapNavi = instance ?: AMapNavi().also { instance = it }
    }
}
