/*
 * Wraps an AMap TextureMapView for a lifecycle owner: the implementer supplies the view,
 * lifecycle, saved state and a map of moving markers, and initMap registers this object as a
 * lifecycle observer so the annotated methods forward create, pause, resume and destroy to the
 * view. initMap also sets map language and style, then optionally wires an Options object whose
 * callbacks receive camera, marker-click and location events. Moving markers are kept in
 * smoothMarkers by caller id from add until their fade-out ends or the lifecycle is destroyed. The
 * last valid location is stored in MMKV and read back to centre the map when it loads.
 */
package com.teltedor.manager

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.AlphaAnimation
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.teltedor.R
import com.quabenix.common.copyToSDCard
import com.quabenix.common.local.LocalManager
import com.quabenix.map.toLatLng
import com.tencent.mmkv.MMKV
import java.io.File
import org.jetbrains.anko.dip
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onComplete

interface MapManager : LifecycleObserver {
    val mapView: TextureMapView

    val mapLifecycle: Lifecycle

    val savedState: Bundle?

    val smoothMarkers: MutableMap<Int, MovingPointOverlay>

    /**
     * Must run before the owner passes ON_CREATE or soon after: addObserver replays missed events,
     * so onMapCreate still reaches mapView.onCreate. Example: a locale country of "HK" or "CN"
     * gives "zh_cn", while "US" gives "en".
     */
    fun initMap(options: Options? = null) {
        mapLifecycle.addObserver(this)
        when (LocalManager.getSetLanguageLocale(mapView.context).country) {
            "TW", "HK", "MO" -> map.setMapLanguage("zh_cn")
            "CN" -> map.setMapLanguage("zh_cn")
            else -> map.setMapLanguage("en")
        }
        setMapStyle(mapView.context)
        if (options != null) applyOptions(options)
    }

    fun applyOptions(options: Options) {
        // The flag is checked again inside the load listener, so setting moveToLastPoint to false
        // after this call but before the map loads still stops the camera jump.
        if (options.moveToLastPoint) {
            map.addOnMapLoadedListener {
                if (options.moveToLastPoint) {
                    MMKV.defaultMMKV().decodeString("lastLocation")?.toLatLng()?.let {
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, ZOOM_LEVEL))
                    }
                }
            }
        }
        if (options.onMyLocationChange != null) {
            options.onMyLocationChange?.let { enableMyLocation(it) }
        }
        if (options.onMarkerClick != null) {
            map.addOnMarkerClickListener {
                // The comparison with true turns a null result into false, so the map keeps its
                // default click handling.
                options.onMarkerClick?.invoke(it) == true
            }
        }

        // isFromUser is shared by both listeners: a touch sets it, the start and finish callbacks
        // report it, and finishing a camera change resets it, so a later programmatic move reports
        // false.
        map.addOnMapTouchListener {
            options.isFromUser = true
        }
        map.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            // True means the next onCameraChange is the first of a new movement; it is cleared
            // after the start callback fires and set again on finish, so onCameraChangeStart fires
            // once per movement.
            private var isStart = true

            override fun onCameraChangeFinish(position: CameraPosition?) {
                if (!isStart) isStart = true
                position?.let { options.onCameraChangeFinish?.invoke(it, options.isFromUser) }
                options.isFromUser = false
            }

            override fun onCameraChange(position: CameraPosition?) {
                if (isStart) {
                    isStart = false
                    position?.let { options.onCameraChangeStart?.invoke(it, options.isFromUser) }
                }
            }
        })
    }

    /**
     * Read from mapView on each access rather than cached.
     */
    val map: AMap get() = mapView.map

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onMapCreate() {
        println("MapManager.onMapCreate")
        mapView.onCreate(savedState)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onMapPause() {
        println("MapManager.onMapPause")
        mapView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onMapResume() {
        println("MapManager.onMapResume")
        mapView.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onMapDestroy() {
        println("MapManager.onMapDestroy")
        // Overlays are destroyed before the map view so none outlive it, and the map is emptied so
        // stale ids are not found later.
        smoothMarkers.forEach {
            it.value.destroy()
        }
        smoothMarkers.clear()
        mapView.onDestroy()
    }

    fun showSmoothMarkers(isShow: Boolean) {
        smoothMarkers.forEach {
            (it.value.`object` as Marker).isVisible = isShow
        }
    }

    /**
     * The icon is centred on position, cannot be clicked and fades in over 1200 ms; the returned
     * overlay is the same one stored under id.
     */
    fun addSmoothMarker(id: Int, icon: BitmapDescriptor, position: LatLng, angle: Float = 0F): MovingPointOverlay {
        val marker = map.addMarker(
            MarkerOptions().icon(icon).anchor(0.5F, 0.5F).position(position).rotateAngle(angle).infoWindowEnable(false)
        )
        marker.isClickable = false
        val alphaAnimation = AlphaAnimation(0F, 1F)
        alphaAnimation.duration = 1200L
        alphaAnimation.interpolator = LinearInterpolator()
        marker.animation = alphaAnimation
        marker.startAnimation()
        val move = MovingPointOverlay(map, marker)
        smoothMarkers.put(id, move)
        println("MapManager.add => $move $id")
        return move
    }

    /**
     * An unknown id does nothing. Passing only from and to makes the overlay move in a straight
     * line between them.
     */
    fun moveSmoothMarker(id: Int, from: LatLng, to: LatLng, duration: Long) {
        val move = smoothMarkers[id]
        println("MapManager.move => $move $id")
        move?.let {
            it.setPoints(arrayListOf(from, to))
            // The overlay exposes no setter for the move duration, so it is set reflectively.
            val field = MovingPointOverlay::class.java.getDeclaredField("duration")
            field.isAccessible = true
            field.set(it, duration)
            it.startSmoothMove()
        }
    }

    fun removeSmoothMarker(id: Int) {
        val move = smoothMarkers[id]
        println("MapManager.remove => $move $id")
        move?.let {
            // Cleared in onAnimationEnd so the listener object drops its own reference once the
            // fade completes.
            var listener: Animation.AnimationListener? = null
            val alphaAnimation = AlphaAnimation(1F, 0F)
            alphaAnimation.duration = 1200
            alphaAnimation.interpolator = LinearInterpolator()
            val marker = it.`object` as Marker
            listener = object : Animation.AnimationListener {
                override fun onAnimationStart() {}

                // The overlay stays in smoothMarkers for the whole 1200 ms fade, so
                // moveSmoothMarker with the same id still finds it until the fade ends.
                override fun onAnimationEnd() {
                    listener = null
                    it.destroy()
                    smoothMarkers.remove(id)
                }
            }
            marker.setAnimationListener(listener)
            marker.setAnimation(alphaAnimation)
            marker.startAnimation()
        }
    }

    /**
     * By default the camera animates to latLng at ZOOM_LEVEL; with isZoom false the current zoom
     * is kept, and with isAnim false the jump is immediate.
     */
    fun moveToPoint(latLng: LatLng, isZoom: Boolean = true, isAnim: Boolean = true) {
        val update =
            if (isZoom) CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEVEL) else CameraUpdateFactory.newLatLng(latLng)
        if (isAnim) map.animateCamera(update)
        else map.moveCamera(update)
    }

    private fun setMapStyle(context: Context) {
        val customStyleFileName = "style"
        val filePath = File(context.filesDir, "map")
        // Example: both files end up under filesDir/map, as style.data and style_extra.data.
        val keyDataPath = filePath.path + File.separator + "$customStyleFileName.data"
        val keyExtraPath = filePath.path + File.separator + "${customStyleFileName}_extra.data"
        doAsync {
            // The copy runs only when either file is missing, so later launches reuse the files,
            // and onComplete applies the style on the main thread after the copy.
            if (!File(keyDataPath).exists() || !File(keyExtraPath).exists()) {
                // 将自定义样式文件中的内容复制到SD卡中的指定路径下。
                copyToSDCard(context.assets, "$customStyleFileName.data", filePath)
                copyToSDCard(context.assets, "${customStyleFileName}_extra.data", filePath)
            }
            onComplete {
                // 开启个性化地图，并加载自定义样式到地图中。
                map.setCustomMapStyle(CustomMapStyleOptions().apply {
                    isEnable = true
                    styleDataPath = keyDataPath
                    styleExtraPath = keyExtraPath
                })
            }
        }

        // These settings run right away, before the background copy finishes; dip converts the dp
        // margins to pixels.
        map.uiSettings?.apply {
            isZoomControlsEnabled = false
            isScaleControlsEnabled = false
            isRotateGesturesEnabled = false
            isTiltGesturesEnabled = false

            logoPosition = 0
            logoBottomMargin = context.dip(56)
            logoLeftMargin = context.dip(16)
        }
    }

    class Options {

        /**
         * Renames the generated JVM setter so it does not clash with setMoveToLastPoint below,
         * which has the same signature.
         */
        @set:JvmName("moveToLastPoint")
        var moveToLastPoint = true

        fun setMoveToLastPoint(move: Boolean) {
            moveToLastPoint = move
        }
        var isFromUser = false

        /**
         * The callbacks can only be set through the methods below, so the block-style calls are
         * the only way to configure them.
         */
        var onMarkerClick: ((marker: Marker) -> Boolean)? = null
            private set
        var onCameraChangeStart: ((position: CameraPosition, isFromUser: Boolean) -> Unit)? = null
            private set
        var onCameraChangeFinish: ((position: CameraPosition, isFromUser: Boolean) -> Unit)? = null
            private set

        var onMyLocationChange: ((location: Location) -> Unit)? = null
            private set

        fun onMyLocationChange(block: ((Location) -> Unit)?) {
            this.onMyLocationChange = block
        }

        fun onCameraChangeStart(block: ((CameraPosition, isFromUser: Boolean) -> Unit)?) {
            this.onCameraChangeStart = block
        }

        fun onCameraChangeFinish(block: ((CameraPosition, isFromUser: Boolean) -> Unit)?) {
            this.onCameraChangeFinish = block
        }

        fun onMarkerClick(block: (Marker) -> Boolean) {
            this.onMarkerClick = block
        }

    }

    companion object {
        /**
         * Shared by the last-point jump in applyOptions and by moveToPoint.
         */
        const val ZOOM_LEVEL = 16.8F
    }

    private fun enableMyLocation(
        onMyLocationChange: (location: Location) -> Unit = {}
    ) {
        val locationStyle = MyLocationStyle().myLocationType(
            5
        ).myLocationIcon(
            BitmapDescriptorFactory.fromResource(R.drawable.ic_my_point)
        ).anchor(
            0.5F,
            0.5F
        ).strokeWidth(0F).radiusFillColor(0).showMyLocation(true)
        map.myLocationStyle = locationStyle
        map.isMyLocationEnabled = true
        map.setOnMyLocationChangeListener {
            // A fix at 0,0 means no real position yet, so it is neither stored nor passed on.
            if (it?.latitude == 0.0 || it?.longitude == 0.0) {
            } else if (it != null) {
                MMKV.defaultMMKV()
                    .encode("lastLocation", "${it.latitude},${it.longitude}")
                onMyLocationChange(it)
            }
        }
    }

}
