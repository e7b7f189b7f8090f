// Stand-in for the AMap search SDK (not served): drive routes as straight lines through the given
// points, with their great-circle length.
package com.amap.api.services.route

import android.content.Context
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.Places

class DriveStep internal constructor(val distance: Float, val polyline: List<LatLonPoint>)

class DrivePath internal constructor(val distance: Float, val steps: List<DriveStep>)

class DriveRouteResult internal constructor(val startPos: LatLonPoint, val targetPos: LatLonPoint, val paths: List<DrivePath>)

class RouteSearch(context: Context?) {
    class FromAndTo(val from: LatLonPoint, val to: LatLonPoint)

    class DriveRouteQuery(
        val fromAndTo: FromAndTo,
        val mode: Int = 0,
        val passedByPoints: List<LatLonPoint>? = null,
        val avoidpolygons: List<List<LatLonPoint>>? = null,
        val avoidRoad: String? = null
    )

    /** Blocking; one path with a step per leg. */
    fun calculateDriveRoute(query: DriveRouteQuery): DriveRouteResult {
        val (from, to) = query.fromAndTo.let { it.from to it.to }
        val points = listOf(from) + query.passedByPoints.orEmpty() + to
        val steps = points.zipWithNext { a, b -> DriveStep(Places.distance(a, b), listOf(a, b)) }
        return DriveRouteResult(from, to, listOf(DrivePath(steps.sumOf { it.distance.toDouble() }.toFloat(), steps)))
    }
}
