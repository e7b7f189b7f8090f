// Stand-in for the AMap 3D map SDK (not served): camera, bounds and overlay models; overlays keep
// their state on the map and draw nothing.
package com.amap.api.maps.model

import com.amap.api.maps.AMap
import com.amap.api.maps.model.animation.AlphaAnimation
import com.amap.api.maps.model.animation.Animation
import kotlin.math.max
import kotlin.math.min

/**
 * Holds only a target and a zoom; AMap's CameraPosition also carries tilt and bearing.
 */
class CameraPosition(val target: LatLng, val zoom: Float)

class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
    internal val center
        get() = LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2)

    fun contains(point: LatLng) = point.latitude in southwest.latitude..northeast.latitude &&
        point.longitude in southwest.longitude..northeast.longitude

    fun including(point: LatLng) = LatLngBounds(
        LatLng(min(southwest.latitude, point.latitude), min(southwest.longitude, point.longitude)),
        LatLng(max(northeast.latitude, point.latitude), max(northeast.longitude, point.longitude))
    )

    class Builder {
        private var bounds: LatLngBounds? = null

        fun include(point: LatLng): Builder {
            bounds = bounds?.including(point) ?: LatLngBounds(point, point)
            return this
        }

        /** Null while no point has been included. */
        fun build(): LatLngBounds? = bounds
    }

    companion object {
        fun builder() = Builder()
    }
}

class BitmapDescriptor internal constructor(val resId: Int) {
    var isRecycled = false
        private set

    fun recycle() {
        isRecycled = true
    }
}

object BitmapDescriptorFactory {
    /**
     * Keeps only the resource id and decodes no bitmap, whereas AMap loads the image from the
     * resource.
     */
    fun fromResource(resId: Int) = BitmapDescriptor(resId)
}

class MarkerOptions {
    internal var latLng: LatLng? = null
    internal var iconDescriptor: BitmapDescriptor? = null
    internal var titleText: String? = null
    internal var angle = 0f
    internal var anchorU = 0.5f
    internal var anchorV = 1f
    internal var infoWindow = true

    fun position(latLng: LatLng?) = apply { this.latLng = latLng }
    fun icon(icon: BitmapDescriptor?) = apply { iconDescriptor = icon }
    fun title(title: String?) = apply { titleText = title }
    fun rotateAngle(angle: Float) = apply { this.angle = angle }
    fun anchor(u: Float, v: Float) = apply { anchorU = u; anchorV = v }
    fun infoWindowEnable(enabled: Boolean) = apply { infoWindow = enabled }
}

class Marker internal constructor(private val map: AMap, options: MarkerOptions) {
    var position: LatLng? = options.latLng
    var icon: BitmapDescriptor? = options.iconDescriptor
    var title: String? = options.titleText
    var snippet: String? = null
    var rotateAngle = options.angle
    var isInfoWindowEnable = options.infoWindow
    var isVisible = true
    var isClickable = true
    var alpha = 1f
    var isInfoWindowShown = false
        private set

    // Callers both assign the property and call setAnimation(..), so the setter is renamed on the JVM.
    var animation: Animation? = null
        @JvmName("assignAnimation") set
    private var animationListener: Animation.AnimationListener? = null

    fun setAnimation(animation: Animation?) {
        this.animation = animation
    }

    fun setAnimationListener(listener: Animation.AnimationListener?) {
        animationListener = listener
    }

    /** Nothing is drawn: the animation's end state is applied once its duration has passed. */
    fun startAnimation(): Boolean {
        val animation = animation ?: return false
        val listener = animationListener
        listener?.onAnimationStart()
        map.handler.postDelayed({
            if (animation is AlphaAnimation) alpha = animation.toAlpha
            listener?.onAnimationEnd()
        }, animation.duration)
        return true
    }

    fun showInfoWindow() {
        if (isInfoWindowEnable) isInfoWindowShown = true
    }

    fun remove() {
        map.markers.remove(this)
    }

    fun destroy() = remove()
}

class PolylineOptions {
    internal val points = mutableListOf<LatLng>()
    internal var lineWidth = 10f
    internal var lineColor = 0xFF000000.toInt()
    internal var isGeodesic = false
    internal var texture: BitmapDescriptor? = null

    fun add(vararg points: LatLng) = apply { this.points += points }
    fun addAll(points: Iterable<LatLng>) = apply { this.points += points }
    fun width(width: Float) = apply { lineWidth = width }
    fun color(color: Int) = apply { lineColor = color }
    fun geodesic(geodesic: Boolean) = apply { isGeodesic = geodesic }
    fun setCustomTexture(texture: BitmapDescriptor?) = apply { this.texture = texture }
}

/**
 * Every property is fixed when the polyline is added. AMap's Polyline can still change its points,
 * width and colour afterwards.
 */
class Polyline internal constructor(private val map: AMap, options: PolylineOptions) {
    val points: List<LatLng> = options.points.toList()
    val width = options.lineWidth
    val color = options.lineColor
    val isGeodesic = options.isGeodesic
    val customTexture = options.texture

    fun remove() {
        map.polylines.remove(this)
    }
}

class MyLocationStyle {
    internal var type = 0
    internal var icon: BitmapDescriptor? = null
    internal var anchorU = 0.5f
    internal var anchorV = 0.5f
    internal var stroke = 1f
    internal var fillColor = 0
    internal var isShown = true

    fun myLocationType(type: Int) = apply { this.type = type }
    fun myLocationIcon(icon: BitmapDescriptor?) = apply { this.icon = icon }
    fun anchor(u: Float, v: Float) = apply { anchorU = u; anchorV = v }
    fun strokeWidth(width: Float) = apply { stroke = width }
    fun radiusFillColor(color: Int) = apply { fillColor = color }
    fun showMyLocation(show: Boolean) = apply { isShown = show }
}

class CustomMapStyleOptions {
    var isEnable = false
    var styleExtraPath: String? = null

    // Callers both assign the property and call setStyleDataPath(..), so the setter is renamed on the JVM.
    var styleDataPath: String? = null
        @JvmName("assignStyleDataPath") set

    fun setStyleDataPath(path: String?) = apply { styleDataPath = path }
}
