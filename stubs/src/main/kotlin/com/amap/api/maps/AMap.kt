// Stand-in for the AMap 3D map SDK (not served): a renderer, so the map only keeps its state
// (camera, markers, polylines, settings, listeners) and draws nothing.
package com.amap.api.maps

import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class AMap internal constructor() {
    fun interface OnMapLoadedListener {
        fun onMapLoaded()
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnMapTouchListener {
        fun onTouch(event: MotionEvent?)
    }

    interface OnCameraChangeListener {
        fun onCameraChange(position: CameraPosition?)
        fun onCameraChangeFinish(position: CameraPosition?)
    }

    fun interface OnMyLocationChangeListener {
        fun onMyLocationChange(location: Location?)
    }

    interface CancelableCallback {
        fun onFinish()
        fun onCancel()
    }

    internal val handler = Handler(Looper.getMainLooper())
    private var loaded = false
    private val loadedListeners = mutableListOf<OnMapLoadedListener>()
    /**
     * These listeners are stored but never called, because nothing here taps a marker; AMap calls
     * them when a marker is tapped.
     */
    private val markerClickListeners = mutableListOf<OnMarkerClickListener>()
    private val touchListeners = mutableListOf<OnMapTouchListener>()
    private val cameraListeners = mutableListOf<OnCameraChangeListener>()
    private var myLocationListener: OnMyLocationChangeListener? = null
    internal val markers = mutableListOf<Marker>()
    internal val polylines = mutableListOf<Polyline>()
    internal var mapLanguage = "zh_cn"
    internal var customMapStyle: CustomMapStyleOptions? = null
    internal var pointToCenter: Pair<Int, Int>? = null
    internal var mapTextZIndex = 0

    var cameraPosition = CameraPosition(LatLng(39.90923, 116.397428), 10f)
        private set
    val uiSettings = UiSettings()
    /**
     * The style is only stored. No dot is drawn, and the camera never follows the fix, whatever
     * location type the style sets. In AMap, some of these types move the camera to the device.
     */
    var myLocationStyle: MyLocationStyle? = null

    /** Turning it on shows where the device is: its one fix goes to the my-location listener. */
    var isMyLocationEnabled = false
        set(value) {
            field = value
            if (value) handler.post { if (isMyLocationEnabled) myLocationListener?.onMyLocationChange(AMapLocationClient.currentFix()) }
        }

    /** The view has been created: the map counts as loaded once the main looper gets to it. */
    internal fun load() {
        handler.post {
            if (!loaded) {
                loaded = true
                loadedListeners.toList().forEach { it.onMapLoaded() }
            }
        }
    }

    internal fun touch(event: MotionEvent) {
        touchListeners.toList().forEach { it.onTouch(event) }
    }

    internal fun destroy() {
        handler.removeCallbacksAndMessages(null)
        markers.clear()
        polylines.clear()
    }

    fun addOnMapLoadedListener(listener: OnMapLoadedListener) {
        loadedListeners += listener
    }

    fun addOnMarkerClickListener(listener: OnMarkerClickListener) {
        markerClickListeners += listener
    }

    fun addOnMapTouchListener(listener: OnMapTouchListener) {
        touchListeners += listener
    }

    fun addOnCameraChangeListener(listener: OnCameraChangeListener) {
        cameraListeners += listener
    }

    fun setOnMyLocationChangeListener(listener: OnMyLocationChangeListener?) {
        myLocationListener = listener
    }

    fun setMapLanguage(language: String) {
        mapLanguage = language
    }

    fun setCustomMapStyle(options: CustomMapStyleOptions) {
        customMapStyle = options
    }

    fun setPointToCenter(x: Int, y: Int) {
        pointToCenter = x to y
    }

    fun setMapTextZIndex(zIndex: Int) {
        mapTextZIndex = zIndex
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.applyTo(cameraPosition)
        cameraListeners.toList().forEach {
            it.onCameraChange(cameraPosition)
            it.onCameraChangeFinish(cameraPosition)
        }
    }

    /** Nothing is drawn, so an animated move ends at once. */
    fun animateCamera(update: CameraUpdate, duration: Long = 250, callback: CancelableCallback? = null) {
        moveCamera(update)
        callback?.onFinish()
    }

    fun addMarker(options: MarkerOptions): Marker = Marker(this, options).also { markers += it }

    fun addPolyline(options: PolylineOptions): Polyline = Polyline(this, options).also { polylines += it }
}

class UiSettings {
    var isZoomControlsEnabled = true
    var isScaleControlsEnabled = false
    var isRotateGesturesEnabled = true
    var isTiltGesturesEnabled = true
    var isScrollGesturesEnabled = true
    var logoPosition = 0
    var logoBottomMargin = 0
    var logoLeftMargin = 0
}

class CameraUpdate internal constructor(internal val applyTo: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    fun newLatLng(latLng: LatLng) = CameraUpdate { CameraPosition(latLng, it.zoom) }

    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate { CameraPosition(latLng, zoom) }

    /** Centres on the bounds; without a screen to fit them to, the zoom stays. */
    fun newLatLngBounds(bounds: LatLngBounds?, padding: Int) = CameraUpdate { CameraPosition(bounds?.center ?: it.target, it.zoom) }

    /**
     * All four paddings are ignored and the zoom stays as it is. AMap instead fits the bounds
     * inside the padded rectangle of the view.
     */
    fun newLatLngBoundsRect(bounds: LatLngBounds?, paddingLeft: Int, paddingRight: Int, paddingTop: Int, paddingBottom: Int) =
        newLatLngBounds(bounds, 0)
}

object AMapUtils {
    /** Great-circle distance in metres (haversine, mean earth radius); 0 when a point is missing. */
    fun calculateLineDistance(start: LatLng?, end: LatLng?): Float {
        if (start == null || end == null) return 0f
        val dLat = Math.toRadians(end.latitude - start.latitude)
        val dLng = Math.toRadians(end.longitude - start.longitude)
        val a = sin(dLat / 2).pow(2) +
            cos(Math.toRadians(start.latitude)) * cos(Math.toRadians(end.latitude)) * sin(dLng / 2).pow(2)
        return (2 * 6371008.8 * asin(sqrt(a))).toFloat()
    }
}
