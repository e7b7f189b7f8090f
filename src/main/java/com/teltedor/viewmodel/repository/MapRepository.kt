/*
 * Plans a driving route between two points with the AMap route search, building a new RouteSearch
 * for each query.
 */
package com.teltedor.viewmodel.repository

import android.content.Context
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RouteSearch

class MapRepository {
    /**
     * Blocking: call it off the main thread.
     */
    fun queryRoutePlan(context: Context, start: LatLonPoint, end: LatLonPoint): DriveRouteResult =
        RouteSearch(context).calculateDriveRoute(RouteSearch.DriveRouteQuery(RouteSearch.FromAndTo(start, end)))
}
