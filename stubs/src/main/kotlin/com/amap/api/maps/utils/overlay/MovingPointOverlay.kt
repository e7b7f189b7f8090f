// Stand-in for the AMap 3D map SDK (not served): a marker moved along points, landing on the last
// point once the move's duration has passed.
package com.amap.api.maps.utils.overlay

import android.os.Handler
import android.os.Looper
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker

class MovingPointOverlay(map: AMap, marker: Marker?) {
    fun interface MoveListener {
        fun move(distance: Double)
    }

    val `object`: Marker? = marker
    /** Milliseconds a smooth move takes; callers set this field by reflection. */
    private var duration = 10000L
    private var points: List<LatLng> = emptyList()
    private var moveListener: MoveListener? = null
    private val handler = Handler(Looper.getMainLooper())

    var position: LatLng?
        get() = `object`?.position
        set(value) {
            handler.removeCallbacksAndMessages(null)
            `object`?.position = value
        }

    fun setPoints(points: List<LatLng>) {
        this.points = points.toList()
        position = this.points.firstOrNull()
    }

    fun setMoveListener(listener: MoveListener?) {
        moveListener = listener
    }

    fun setVisible(visible: Boolean) {
        `object`?.isVisible = visible
    }

    fun setRotate(rotate: Float) {
        `object`?.rotateAngle = rotate
    }

    fun startSmoothMove() {
        val end = points.lastOrNull() ?: return
        handler.postDelayed({
            `object`?.position = end
            moveListener?.move(0.0)
        }, duration)
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        `object`?.destroy()
    }
}
