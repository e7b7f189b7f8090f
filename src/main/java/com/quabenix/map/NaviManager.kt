/*
 * Drives one AMap map view and the AMap navigation engine to show a driver's route and car
 * position, using GPS fixes pushed in from outside. A route comes either from the engine
 * (calculateDriveRoute, then onCalculateRouteSuccess) or from drawRouteOverlay. Each fix from
 * setExtraGpsData is forwarded to the engine, trims the drawn route to the part ahead of the
 * driver, and moves the car overlay. A message handler shared by all of these reframes the camera
 * to the whole route, holds off while the user touches the map, and schedules recalculation after
 * a deviation. Lifecycle callbacks forward the host's create, pause, resume and destroy events to
 * the map view and release everything on destroy.
 */
package com.quabenix.map

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.preference.PreferenceManager
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.SpatialRelationUtil
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import com.quabenix.common.copyToSDCard
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onComplete

/**
 * Registers itself as navigation listener and lifecycle observer in its constructor, so one
 * instance should be built per map view and host lifecycle; release on ON_DESTROY undoes both
 * registrations.
 */
class NaviManager(val context: Context, val naviView: TextureMapView, val savedInstanceState: Bundle?, lifecycle: Lifecycle) :
    AMapNaviListener, LifecycleObserver, CoroutineScope {
    /**
     * Message codes for MyHandler: calculate is delayed 5000 ms after leaving the route, pause and
     * restore toggle the overview flag around map touches, and start overview reframes the camera
     * only while that flag is set.
     */
    companion object {
        const val MSG_CALCULATE_ROUTE = 1//重新算路
        const val MSG_START_OVERVIEW = 2//开始全览视图
        const val MSG_RESTORE_OVERVIEW = 3//无操作一段时间后，恢复全览
        const val MSG_PAUSE_OVERVIEW = 4//用户移动操作地图
    }

    /**
     * Set only by onCalculateRouteSuccess; getRemainPoint returns nothing until it is set.
     */
    private var naviPath: AMapNaviPath? = null//计算所得路径
    /**
     * Coroutines started in this scope run on the main thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main
    /**
     * 是否显示车辆
     */
    @set:JvmName("assignShowCar")
    var isShowCar = false
    /**
     * Read lazily so the map is taken from the view only when first used, in init.
     */
    private val map by lazy { naviView.map }
    private var isStartNavi = false //启动导航
    private var isNaviStared = false//已开始导航
    /**
     * Engine shared through getInstance on the application context; this class adds itself as
     * listener in init and destroys it in release.
     */
    val aMapNavi: AMapNavi by lazy { AMapNavi.getInstance(context.applicationContext) }
    private val carDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.ic_car) }
    private val startDescriptor: BitmapDescriptor by lazy { starDescriptor() }
    private val endDescriptor: BitmapDescriptor by lazy { endDescriptor() }
    private val getOnDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.ic_geton) }
    private val getOffDescriptor by lazy { BitmapDescriptorFactory.fromResource(R.drawable.ic_getoff) }
    private val emptyDescriptor: BitmapDescriptor by lazy { emptyDescriptor() }
    private val textureTrans: BitmapDescriptor by lazy { textureTrans() }
    private val textureGray: BitmapDescriptor by lazy { textureGray() }
    private val textureBlue: BitmapDescriptor by lazy { textureBlue() }
    private val textureGreen: BitmapDescriptor by lazy { textureGreen() }
    private val textureYellow: BitmapDescriptor by lazy { textureYellow() }
    private val textureRed: BitmapDescriptor by lazy { textureRed() }
    private val textureCrimson: BitmapDescriptor by lazy { textureCrimson() }
    private val textureArrow: BitmapDescriptor by lazy { textureArrow() }
    private var leftPadding: Int = 0
    private var topPadding: Int = 0
    private var rightPadding: Int = 0
    private var bottomPadding: Int = 0
    private var carMarker: MovingPointOverlay? = null
    private var startMarker: Marker? = null
    private var endMarker: Marker? = null
    private var getOnMarker: Marker? = null //上车点
    private var getOffMarker: Marker? = null//下车点
    /**
     * Previous car position; null until the first shown fix, which forces a jump instead of an
     * animation.
     */
    private var lastTo: LatLng? = null
    /**
     * Route currently drawn; replaced on every drawRouteOverlay call, including the trimmed route
     * from each GPS fix, and used for framing and nearest-point search.
     */
    private var coordList: List<LatLng> = listOf()
    private var routePolyline: Polyline? = null
    @set:JvmName("assignGrayLine")
    var isGrayLine = false
    /**
     * Wall-clock time of the previous fix; 0 at start, so the first gap is huge and the car jumps
     * rather than animates.
     */
    private var lastLocationTime = 0L
    /**
     * Holds exactly two points (previous and new position) once filled, reused for every smooth
     * move.
     */
    private val tracks = ArrayList<LatLng>(2)//轨迹点
    var marker: Marker? = null
    /**
     * Index of the driver in coordList at the time of the fix; since coordList is trimmed
     * afterwards, it refers to the list before trimming.
     */
    private var currPositionIndex: Int? = null//当前司机位置点索引

    /**
     * Created on first use, so it binds to the looper of the thread that first touches it; the
     * weak reference inside does not stop it from reaching this instance as an inner class.
     */
    private val handler by lazy { MyHandler(this) }

    init {
        // Adding the observer here lets ON_CREATE, ON_RESUME, ON_PAUSE and ON_DESTROY reach the
        // map view through the handlers at the end of this class.
        lifecycle.addObserver(this)
        setCustomMapStylePath(map)
        // Runs once the map has loaded: restores the camera to the stored last location at zoom
        // 16.8, then builds the car marker and its moving overlay only if none exists yet.
        map.addOnMapLoadedListener {
            //移动到上次位置  如果有的话
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            // Missing key gives null and the camera stays where it is; toLatLng may also yield
            // null, which skips the move.
            val lastLocation = sp.getString("lastLocation", null)
            lastLocation?.let { toLatLng(it)?.let { latLng -> naviView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.8f)) } }
            //添加车辆图标
            if (carMarker == null) {
                // The marker keeps an info window so onNaviInfoUpdate can show remaining distance
                // and time on it.
                marker = map.addMarker(
                    MarkerOptions()
                        .infoWindowEnable(true)
                        .icon(carDescriptor)
                        .anchor(0.5f, 0.5f)
                )
                marker!!.isClickable = false
                carMarker = MovingPointOverlay(map, marker)
                carMarker!!.setMoveListener {
                }
            }

        }

        // Every touch disables overview framing and restarts a 6000 ms timer; removing the pending
        // restore first means the flag returns only 6 s after the last touch, not the first.
        map.addOnMapTouchListener { event ->
            //地图触摸事件  如 收缩 放大等
            handler.sendEmptyMessage(MSG_PAUSE_OVERVIEW)
            handler.removeMessages(MSG_RESTORE_OVERVIEW)
            handler.sendEmptyMessageDelayed(MSG_RESTORE_OVERVIEW, 6000)
        }
        //以上地图显示


        aMapNavi.setUseInnerVoice(false)//不使用内部音频
        // Needed because positions reach the engine only through setExtraGpsData, not from the
        // device.
        aMapNavi.setIsUseExtraGPSData(true)
        naviView.map.uiSettings.isRotateGesturesEnabled = false  //是否允许旋转  地图执行
        naviView.map.uiSettings.isTiltGesturesEnabled = false   //是否允许改变视角 地图执行
        aMapNavi.setMultipleRouteNaviMode(false)  //是否多路径规划

        // Listener is added last, after engine options are set, and is removed again in release.
        aMapNavi.addAMapNaviListener(this)
    }

    /**
     * 算路
     * @param start  起点
     * @param end  终点
     * @param isStartNavi  算路完毕后是否启动导航
     */
    fun calculateDriveRoute(start: LatLng?, end: LatLng?, isStartNavi: Boolean = false) {
        // Stored before calculating because onCalculateRouteSuccess reads it later to decide
        // between startNavi and stopNavi.
        this.isStartNavi = isStartNavi  //算路完毕  就启动导航
        // Any running guidance is stopped before a new calculation; stopNavi is a no-op if nothing
        // was started.
        stopNavi()
        // A null start uses the overload that takes only end points; end must be non-null in both
        // branches or the !! throws.
        if (start == null) {
            aMapNavi.calculateDriveRoute(listOf(NaviLatLng(end!!.latitude, end.longitude)), null, 10)
        } else
            aMapNavi.calculateDriveRoute(listOf(NaviLatLng(start.latitude, start.longitude)), listOf(NaviLatLng(end!!.latitude, end.longitude)), null, 10)
    }

    /**
     * 开始导航
     */
    fun startNavi() {
        // The flag makes repeated calls harmless; it is cleared only by stopNavi.
        if (!isNaviStared) {
            isNaviStared = true
            aMapNavi.startNavi(1)
        }
    }

    /**
     * 停止导航
     */
    fun stopNavi() {
        if (isNaviStared) {
            isNaviStared = false
            aMapNavi.stopNavi()
        }
    }

    /**
     * 概览
     */
    fun overView() {
        //动画移动到局部视图  所有视野包含这些点
        val builder = LatLngBounds.builder()
        coordList.forEach { latLng -> builder.include(latLng) }
        // A null build result is treated as no route: the camera jumps, without animation, to the
        // stored last location if there is one.
        if (builder.build() == null) {//没数据
            //移动到上次存储点
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            val lastLocation = sp.getString("lastLocation", null)
            lastLocation?.let { toLatLng(it)?.let { latLng -> naviView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.8f)) } }
            return
        }
        //移动到：全览视图
        map.animateCamera(
            CameraUpdateFactory.newLatLngBoundsRect(builder.build(), leftPadding, rightPadding, topPadding, bottomPadding),
            1000,
            null
        )


    }

    /**
     * 动画移动视角 (可用于停靠到某个点等) 司机位置图标
     * @param latLng  坐标点
     * @param isZoom 缩放
     * @param isAnim 动画
     */
    fun moveToPoint(latLng: LatLng, isZoom: Boolean = true, isAnim: Boolean = true) {
        // Zooming uses the same 16.8 level as the stored-location restore; without zoom only the
        // centre changes.
        val camera = if (isZoom) CameraUpdateFactory.newLatLngZoom(latLng, 16.8f)
        else CameraUpdateFactory.newLatLng(latLng)
        if (isAnim) map.animateCamera(camera) else
            map.moveCamera(camera)

    }

    /**
     * Stored paddings inset the overview rectangle; the update also requests a reframe, which
     * happens only while overview mode is on.
     */
    fun updatePadding(left: Int, top: Int, right: Int, bottom: Int) {
        leftPadding = left
        topPadding = top
        rightPadding = right
        bottomPadding = bottom
        //更新视野
        handler.sendEmptyMessage(MSG_START_OVERVIEW)
    }

    /**
     * The JvmName on the property setter keeps its JVM name from clashing with this explicit
     * setter; the new value takes effect on the next GPS fix.
     */
    fun setShowCar(show: Boolean) {
        isShowCar = show
    }

    /**
     * Affects only the next polyline drawn; the current line keeps its texture.
     */
    fun setGrayLine(gray: Boolean) {
        isGrayLine = gray
    }

    /**
     * 设置自定义地图样式
     */
    private fun setCustomMapStylePath(aMap: AMap) {
        // Style file lives under the app's private files directory, in a map subfolder.
        val parentFile = File(context.filesDir, "map")//自定义样式文件存放目录
        val stylePath = parentFile.path + File.separator + "style.data"
        // The file check and asset copy run off the main thread; the style is applied in
        // onComplete, after the copy, so the map never points at a missing file on first run.
        aMap.doAsync {
            val file = File(stylePath)
            if (!file.exists()) {
                //从assets复制样式文件
                copyToSDCard(context.assets, "style.data", parentFile)
            }
            onComplete {
                val customMapStyleOptions = CustomMapStyleOptions()
                customMapStyleOptions.setStyleDataPath(stylePath)
                aMap.setCustomMapStyle(customMapStyleOptions)
            }
        }
    }

    /**
     * 实时设置设备经纬度和速度数据  获取司机位置
     * @param lat  纬度
     * @param lng 经度
     * @param speed 速度
     * @param accuracy 精度
     * @param bearing 方向
     * @param time 时间刻度
     */
    fun setExtraGpsData(lat: Double, lng: Double, speed: Float, accuracy: Float, bearing: Float, time: Long) {
        println("NaviManager.setExtraGpsData => $lat , $lng")

        val location = Location("driver")
        location.latitude = lat
        location.longitude = lng
        location.speed = speed// m/s
        location.accuracy = accuracy
        location.bearing = bearing
        location.time = time

        // Forwards the fix to the engine, which raises onLocationChange and onNaviInfoUpdate from
        // it.
        aMapNavi.setExtraGPSData(2, location)//传值给 AmapNavi

        //裁剪路线，只画司机当前位置往后的路线
        val latLng = LatLng(lat, lng)
        // Finds the route point nearest the fix with a 20.0 tolerance and the bearing, returning
        // an index and a snapped position, or null.
        val calShortestDistancePoint = SpatialRelationUtil.calShortestDistancePoint(coordList, latLng, bearing, 20.0)
        calShortestDistancePoint?.let {
            if (it.first != null) currPositionIndex = it.first
        }//保存当前位置  索引
        // Trims the route to the part ahead of the driver and redraws it; with a null result
        // slicing starts at 0. Example: 100 points, nearest index 30, keeps indices 30..99, so
        // coordList becomes 70 points and the next fix's index counts from there.
        drawRouteOverlay(coordList.slice(IntRange(calShortestDistancePoint?.first ?: 0, coordList.lastIndex)), false)
        //画轨迹
        val currentTimeMillis = System.currentTimeMillis()
        // The car is drawn at the snapped route point when one exists, otherwise at the raw fix;
        // the gap since the previous fix becomes the animation length.
        showCarPosition(calShortestDistancePoint?.second ?: latLng, bearing, (currentTimeMillis - lastLocationTime))
        lastLocationTime = currentTimeMillis
    }

    /**
     * Builds the remaining path from the current point: the rest of the current link after
     * pointIndex, the remaining links of the current step, then every link of each later step.
     * Example: linkIndex 2, pointIndex 4 takes link 2 from coordinate 5, then links 3 onward
     * whole.
     */
    private fun getRemainPoint(aMapNaviPath: AMapNaviPath, point: NaviLatLng, stepIndex: Int, linkIndex: Int, pointIndex: Int): List<LatLng> {
        val list = ArrayList<LatLng>()

        // Checks the stored naviPath, so it returns an empty list until a calculation has
        // succeeded.
        if (naviPath == null)
            return list
        val steps = aMapNaviPath.steps//获取所有导航段
        val curStep = steps[stepIndex]//获取当前导航段
        val links = curStep.links
        list.add(LatLng(point.latitude, point.longitude))//添加当前点

        for (i in linkIndex until links.size) {
            val coords = links[i].coords
            // Only the current link skips its points up to and including pointIndex, because the
            // current point is already first in the list.
            val firstPointIndex = if (i == linkIndex) pointIndex + 1 else 0
            for (j in firstPointIndex until coords.size) {
                val naviLatLng = coords[j]
                list.add(LatLng(naviLatLng.latitude, naviLatLng.longitude))
            }
        }
        //添加后续所有Step的点
        (stepIndex + 1 until steps.size).forEach {
            val step = steps[it]
            val stepLinks = step.links
            for (link in stepLinks) {//所有点
                val coords = link.coords
                for (coord in coords) {
                    list.add(LatLng(coord.latitude, coord.longitude))
                }
            }
        }

        return list
    }

    /**
     * 展示轨迹
     * @param to   位置
     * @param rotate  角度
     * @param time  时间间隔  时间 ms
     */
    private fun showCarPosition(to: LatLng, rotate: Float, time: Long) {
        // Visibility follows isShowCar on every fix, so hiding takes effect on the next update.
        carMarker?.setVisible(isShowCar)
        if (!isShowCar)
            return
        // Jump instead of animating when there is no previous position, the move exceeds 500 m, or
        // the gap exceeds 10000 ms; the first fix always jumps because lastLocationTime starts at
        // 0.
        if (lastTo == null || AMapUtils.calculateLineDistance(lastTo, to) > 500 || time > 10000) {
            carMarker?.setRotate(rotate)//车角度
            carMarker?.position = to
        } else {
            // The two-slot list is filled once and then overwritten in place, so it always holds
            // previous and new position.
            if (tracks.isEmpty()) {
                tracks += lastTo!!
                tracks += to
            } else {
                tracks[0] = lastTo!!
                tracks[1] = to
            }
            carMarker?.setPoints(tracks)
            //通过反射设置平滑移动时长
            val field = MovingPointOverlay::class.java.getDeclaredField("duration")
            field.isAccessible = true
            // The car overlay exists only once the map has loaded.
            carMarker?.let { field[it] = time }

            carMarker?.startSmoothMove()
        }
        // Updated even when the car jumps, so the next fix animates from here.
        lastTo = to

    }

    /**
     * //画路
     * @param latLngPoints 路线
     * @param isShowPickUpLocation 是否显示上下客点
     */
    fun drawRouteOverlay(latLngPoints: List<LatLng>, isShowPickUpLocation: Boolean = false) {
        // Stored even when empty, so a following overview takes the stored-location fallback while
        // the old polyline stays on the map.
        coordList = latLngPoints
        if (latLngPoints.isNotEmpty()) {
            //画线
            val polylineOptions = PolylineOptions().width(40f).setCustomTexture(if (isGrayLine) textureGray else textureBlue).addAll(latLngPoints)
            // The new line is added before the old one is removed, so one route line is always on
            // the map between frames.
            val polyline = map.addPolyline(polylineOptions)
            routePolyline?.remove()
            routePolyline = polyline

            // Pickup markers go at the first and last route points and replace the start and end
            // markers.
            if (isShowPickUpLocation) {
                addPickUpMarker(latLngPoints.first(), latLngPoints.last()) //添加上客点，下客点
                removeStartAndEndMarker()
            }

        }
        // Sent for empty input too, so each redraw, including every GPS fix, reframes the camera
        // while overview mode is on.
        handler.sendEmptyMessage(MSG_START_OVERVIEW)

    }

    private fun removeStartAndEndMarker() {
        startMarker?.remove()
        endMarker?.remove()
    }

    /**
     * Old markers are removed even when the new position is null; in that case no marker is added
     * and the field still holds the removed one.
     */
    fun addStartAndEndMarker(start: LatLng?, end: LatLng?) {
        startMarker?.remove()
        val startMarkerOptions = MarkerOptions().icon(startDescriptor).position(start)
        start?.let {
            startMarker = map.addMarker(startMarkerOptions)
            startMarker!!.isClickable = false
        }


        endMarker?.remove()
        val endMarkerOptions = MarkerOptions().icon(endDescriptor).position(end)
        end?.let {
            endMarker = map.addMarker(endMarkerOptions)
            endMarker!!.isClickable = false
        }


    }

    /**
     * 添加上客点，下客点
     */
    fun addPickUpMarker(start: LatLng?, end: LatLng?) {
        // Same pattern as addStartAndEndMarker, using the get-on and get-off icons.
        getOnMarker?.remove()
        val getOnMarkerOptions = MarkerOptions().icon(getOnDescriptor).position(start)
        start?.let {
            getOnMarker = map.addMarker(getOnMarkerOptions)
            getOnMarker!!.isClickable = false
        }


        getOffMarker?.remove()
        val getOffMarkerOptions = MarkerOptions().icon(getOffDescriptor).position(end)
        end?.let {
            getOffMarker = map.addMarker(getOffMarkerOptions)
            getOffMarker!!.isClickable = false
        }
    }

    override fun onStartNavi(p0: Int) {
    }

    override fun onCalculateRouteFailure(p0: Int) {
    }

    override fun onCalculateRouteFailure(result: AMapCalcRouteResult?) {
        // Only error code 3 shows a toast to the user; every failure is printed.
        if (result?.errorCode == 3)
            Toast.makeText(context, "司机位置信息获取失败", Toast.LENGTH_SHORT).show()
        println("--------------------------------------------")
        println("路线计算失败：错误码= ${result?.errorCode}")
        println("错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/")
        println("--------------------------------------------")
    }

    /**
     * Draws the engine's whole path and then starts or stops guidance as requested in the last
     * calculateDriveRoute call.
     */
    override fun onCalculateRouteSuccess(calcRouteResult: AMapCalcRouteResult) {
        if (aMapNavi.naviPath != null) {
            naviPath = aMapNavi.naviPath
            //画出计算所得路线
            naviPath?.coordList?.map { LatLng(it.latitude, it.longitude) }?.let { drawRouteOverlay(it, false) }
            if (isStartNavi) startNavi() else stopNavi()
        }
    }

    override fun onCalculateRouteSuccess(p0: IntArray) {
    }

    /**
     * Distance arrives in metres and time in seconds: 12345 m shows as 12.3 km, and 125 s shows as
     * 2 minutes through integer division.
     */
    override fun onNaviInfoUpdate(info: NaviInfo?) {

        //更新距离 时间
        marker?.title = String.format("剩余%.1f公里", info?.pathRetainDistance?.div(1000.0))
        marker?.snippet = String.format("预计行驶%d分钟", info?.pathRetainTime?.div(60))
        marker?.showInfoWindow()
    }

    override fun onGetNavigationText(p0: String) {
    }

    override fun onGetNavigationText(p0: Int, p1: String) {
    }

    /**
     * Leaving the route schedules one recalculation after 5000 ms unless one is pending; returning
     * to the route cancels it, so deviations shorter than 5 s never recalculate.
     */
    override fun onLocationChange(location: AMapNaviLocation) {
        if (!location.isMatchNaviPath) {
            //偏离路线
            if (!handler.hasMessages(MSG_CALCULATE_ROUTE))//没有算路消息   发起
                handler.sendEmptyMessageDelayed(MSG_CALCULATE_ROUTE, 5000)
            return
        }
        if (handler.hasMessages(MSG_CALCULATE_ROUTE))
            handler.removeMessages(MSG_CALCULATE_ROUTE)
    }

    override fun onArrivedWayPoint(p0: Int) {
    }

    override fun onGpsOpenStatus(p0: Boolean) {
    }

    override fun onServiceAreaUpdate(p0: Array<out AMapServiceAreaInfo>?) {
    }

    override fun onEndEmulatorNavi() {
    }

    override fun onInitNaviSuccess() {
    }

    override fun notifyParallelRoad(p0: Int) {
    }

    override fun OnUpdateTrafficFacility(p0: Array<out AMapNaviTrafficFacilityInfo>?) {
    }

    override fun OnUpdateTrafficFacility(p0: AMapNaviTrafficFacilityInfo?) {
    }

    override fun onInitNaviFailure() {
    }

    override fun onGpsSignalWeak(p0: Boolean) {
    }

    override fun showModeCross(p0: AMapModelCross?) {
    }

    override fun showLaneInfo(p0: AMapLaneInfo?) {
    }

    override fun hideCross() {
    }

    override fun showCross(p0: AMapNaviCross?) {
    }

    override fun showLaneInfo(p0: Array<out AMapLaneInfo>?, p1: ByteArray?, p2: ByteArray?) {
    }

    override fun hideModeCross() {
    }

    override fun hideLaneInfo() {
    }

    override fun onTrafficStatusUpdate() {
    }

    override fun updateCameraInfo(p0: Array<out AMapNaviCameraInfo>?) {
    }

    override fun updateIntervalCameraInfo(p0: AMapNaviCameraInfo?, p1: AMapNaviCameraInfo?, p2: Int) {
    }

    override fun onReCalculateRouteForYaw() {
    }

    override fun onReCalculateRouteForTrafficJam() {
    }

    override fun onArriveDestination() {
    }

    override fun onPlayRing(p0: Int) {
    }

    override fun updateAimlessModeStatistics(p0: AimLessModeStat?) {
    }

    override fun updateAimlessModeCongestionInfo(p0: AimLessModeCongestionInfo?) {
    }

    override fun onNaviRouteNotify(p0: AMapNaviRouteNotifyData?) {
    }

    /**
     * Holds the overview flag shared by the touch listener and every overview request; all
     * messages are handled on the looper the handler was created on.
     */
    inner class MyHandler(manager: NaviManager) : Handler() {
        private val reference = WeakReference(manager)
        /**
         * Starts true so the first route is framed; only the map touch listener turns it off.
         */
        private var isOverView = true


        /**
         * A cleared reference makes calculate and overview messages do nothing; the flag messages
         * still work.
         */
        override fun handleMessage(msg: Message) {
            val ref = reference.get()
            when (msg.what) {
                MSG_CALCULATE_ROUTE -> { //发起算路
                    ref?.aMapNavi?.reCalculateRoute(10)
                }
                MSG_START_OVERVIEW -> {  //全览视图
                    if (isOverView && ref != null) {
                        ref.overView()
                    }

                }
                MSG_RESTORE_OVERVIEW -> {//地图停留后恢复 全览视图
                    // Only re-enables framing; the camera moves on the next start-overview
                    // request, not now.
                    isOverView = true
                }
                MSG_PAUSE_OVERVIEW -> {//地图操作时，关闭全览模式
                    isOverView = false
                }
            }

        }

    }

    /**
     * Forwards the host's lifecycle to the map view, which needs these calls to create, pause,
     * resume and destroy its rendering.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onActivityCreate() {
        naviView.onCreate(savedInstanceState)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityPause() {
        naviView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityResume() {
        naviView.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        release()
    }

    /**
     * Undoes init in reverse: clears queued messages, map objects and textures, then the listener,
     * the view and the engine.
     */
    private fun release() {
        // Queued recalculation and overview messages would reach the destroyed map and navigation.
        handler.removeCallbacksAndMessages(null)
        startMarker?.destroy()
        endMarker?.destroy()
        // Each descriptor is lazy, so recycling one that was never used creates it first and
        // recycles it at once.
        carDescriptor.recycle()
        startDescriptor.recycle()
        endDescriptor.recycle()
        emptyDescriptor.recycle()
        textureTrans.recycle()
        textureGray.recycle()
        textureBlue.recycle()
        textureGreen.recycle()
        textureYellow.recycle()
        textureRed.recycle()
        textureCrimson.recycle()
        textureArrow.recycle()
        routePolyline?.remove()
        carMarker?.destroy()

        // The listener is removed before stopping and destroying the engine, so no callback
        // reaches the destroyed view.
        aMapNavi.removeAMapNaviListener(this)
        naviView.onDestroy()
        aMapNavi.stopNavi()
        aMapNavi.destroy()
    }
}
