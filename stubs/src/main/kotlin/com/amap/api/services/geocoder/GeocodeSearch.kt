// Stand-in for the AMap search SDK (not served): reverse geocoding to the nearest place in amap-places.json.
package com.amap.api.services.geocoder

import android.content.Context
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.Places

class RegeocodeQuery(val point: LatLonPoint, val radius: Float, val latLonType: String = GeocodeSearch.AMAP)

class RegeocodeAddress internal constructor(
    val province: String,
    val city: String,
    val district: String,
    val cityCode: String,
    val adCode: String,
    val formatAddress: String,
    /** The places within the query's radius, nearest first. */
    val pois: List<PoiItem>
)

class GeocodeSearch(context: Context?) {
    fun getFromLocation(query: RegeocodeQuery): RegeocodeAddress {
        val a = Places.nearestAddress(query.point)
        val pois = Places.search("", "", "", false, query.point, query.radius.toInt(), 20)
        return RegeocodeAddress(a[0], a[1], a[2], a[3], a[4], a[5], pois)
    }

    companion object {
        const val AMAP = "autonavi"
    }
}
