// Stand-in for the AMap search SDK (not served): POI search by keyword/category in a city, or
// nearby, over the place list in amap-places.json.
package com.amap.api.services.poisearch

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.Places

class PoiResult internal constructor(val query: PoiSearch.Query, val pois: ArrayList<PoiItem>)

class PoiSearch(context: Context?, var query: Query) {
    /** [city] is a city code, area code or city name; blank searches everywhere. */
    class Query(val queryString: String, val category: String, val city: String = "") {
        var pageSize = 20
        /** Only places in [city]; otherwise those come first. */
        var cityLimit = false
    }

    class SearchBound(val center: LatLonPoint, val range: Int)

    fun interface OnPoiSearchListener {
        fun onPoiSearched(result: PoiResult?, rCode: Int)
    }

    var bound: SearchBound? = null
    private var listener: OnPoiSearchListener? = null

    fun setOnPoiSearchListener(listener: OnPoiSearchListener?) {
        this.listener = listener
    }

    fun searchPOI(): PoiResult {
        val q = query
        val items = Places.search(q.queryString, q.category, q.city, q.cityLimit, bound?.center, bound?.range ?: 0, q.pageSize)
        return PoiResult(q, ArrayList(items))
    }

    /** Answers on the main looper. */
    fun searchPOIAsyn() {
        val result = searchPOI()
        Handler(Looper.getMainLooper()).post { listener?.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS) }
    }
}
