// Stand-in for the AMap 3D map SDK (not served): snapping a point onto a polyline, computed for real.
package com.amap.api.maps.utils

import com.amap.api.maps.model.LatLng
import kotlin.math.cos
import kotlin.math.hypot

object SpatialRelationUtil {
    private const val METRES_PER_DEGREE = 6371008.8 * Math.PI / 180

    /**
     * The nearest point of [points] (taken as a polyline) to [point], with the index of the vertex
     * starting its segment, or null when it lies farther than [distance] metres. [bearing] is not
     * used. Works in a flat projection around [point], which holds for the short distances asked.
     */
    fun calShortestDistancePoint(points: List<LatLng>, point: LatLng, bearing: Float, distance: Double): Pair<Int, LatLng>? {
        if (points.isEmpty()) return null
        val kx = METRES_PER_DEGREE * cos(Math.toRadians(point.latitude))
        fun x(p: LatLng) = (p.longitude - point.longitude) * kx
        fun y(p: LatLng) = (p.latitude - point.latitude) * METRES_PER_DEGREE
        var best: Pair<Int, LatLng>? = null
        var bestDistance = Double.MAX_VALUE
        for (i in points.indices) {
            val a = points[i]
            val b = points.getOrElse(i + 1) { a }
            val dx = x(b) - x(a)
            val dy = y(b) - y(a)
            val length2 = dx * dx + dy * dy
            val t = if (length2 == 0.0) 0.0 else (-(x(a) * dx + y(a) * dy) / length2).coerceIn(0.0, 1.0)
            val d = hypot(x(a) + t * dx, y(a) + t * dy)
            if (d < bestDistance) {
                bestDistance = d
                best = i to LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude))
            }
        }
        return best.takeIf { bestDistance <= distance }
    }
}
