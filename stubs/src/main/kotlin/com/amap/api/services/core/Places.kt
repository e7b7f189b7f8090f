// Stand-in for the AMap search SDK (not served): the place list (amap-places.json) the searches
// run over, and the POI types they answer with.
package com.amap.api.services.core

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.google.gson.Gson

class PoiItem internal constructor(
    val poiId: String,
    val title: String,
    val snippet: String,
    val latLonPoint: LatLonPoint,
    val provinceName: String,
    val cityName: String,
    val cityCode: String,
    val adName: String,
    val adCode: String,
    val typeCode: String,
    /** Metres from the search centre, -1 without one. */
    val distance: Int,
    val subPois: List<SubPoiItem>
)

class SubPoiItem internal constructor(val title: String, val subName: String, val latLonPoint: LatLonPoint)

class AMapException(message: String) : Exception(message) {
    companion object {
        const val CODE_AMAP_SUCCESS = 1000
    }
}

internal object Places {
    private class District(val province: String, val city: String, val cityCode: String, val district: String, val en: List<String>)
    private class Sub(val name: String, val en: String?, val lat: Double, val lng: Double)
    private class Place(val name: String, val address: String, val en: List<String>?, val adCode: String, val type: String,
                        val lat: Double, val lng: Double, val subs: List<Sub>?)
    private class PlaceFile(val districts: Map<String, District>, val places: List<Place>)

    private val file: PlaceFile by lazy {
        Places::class.java.classLoader!!.getResourceAsStream("amap-places.json")!!.reader().use {
            Gson().fromJson(it, PlaceFile::class.java)
        }
    }

    private val english get() = ServiceSettings.getInstance().language.startsWith("en")

    fun distance(a: LatLonPoint, b: LatLonPoint) =
        AMapUtils.calculateLineDistance(LatLng(a.latitude, a.longitude), LatLng(b.latitude, b.longitude))

    private val Place.district get() = file.districts.getValue(adCode)
    private val Place.point get() = LatLonPoint(lat, lng)

    private fun Place.inCity(city: String) = district.let { d ->
        city == d.cityCode || city == adCode || city == d.city || city.equals(d.en[1], true)
    }

    /** Matches when the keyword, less a leading province, city or district name, is in the name or address. */
    private fun Place.matches(keyword: String): Boolean {
        var rest = keyword.trim()
        val d = district
        (listOf(d.province, d.city, d.district) + d.en).forEach { rest = rest.removePrefix(it).trim() }
        return rest.isEmpty() || (listOf(name, address) + en.orEmpty()).any { it.contains(rest, true) }
    }

    /** Categories are type codes joined by "|"; a code's trailing zeros widen it to its whole group. */
    private fun Place.inCategory(category: String) =
        category.isBlank() || category.split('|').any { type.startsWith(it.trim().trimEnd('0')) }

    private fun Place.toItem(index: Int, center: LatLonPoint?): PoiItem {
        val d = district
        val en = english && this.en != null
        return PoiItem(
            "P%04d".format(index), if (en) this.en!![0] else name, if (en) this.en!![1] else address, point,
            if (en) d.en[0] else d.province, if (en) d.en[1] else d.city, d.cityCode, if (en) d.en[2] else d.district,
            adCode, type, center?.let { distance(it, point).toInt() } ?: -1,
            subs.orEmpty().map {
                val subName = if (english && it.en != null) it.en else it.name
                SubPoiItem(if (en) "${this.en!![0]} $subName" else name + subName, subName, LatLonPoint(it.lat, it.lng))
            }
        )
    }

    /** Keyword/category search, within [radius] metres of [center] (nearest first) when given. */
    fun search(keyword: String, category: String, city: String, cityLimit: Boolean, center: LatLonPoint?, radius: Int, limit: Int): List<PoiItem> {
        // Only the bundled place list is searched, in memory, whereas the AMap search service
        // sends the query to its servers. Hits keep list order, then become nearest first when a
        // centre is given. Without cityLimit, the city's places move ahead of the rest, and
        // because sortedBy is stable each group stays nearest first.
        var hits = file.places.withIndex().filter { it.value.inCategory(category) && it.value.matches(keyword) }
        if (center != null) {
            hits = hits.filter { distance(center, it.value.point) <= radius }.sortedBy { distance(center, it.value.point) }
        }
        if (city.isNotBlank()) {
            hits = if (cityLimit) hits.filter { it.value.inCity(city) } else hits.sortedBy { !it.value.inCity(city) }
        }
        return hits.take(limit).map { it.value.toItem(it.index, center) }
    }

    /** The administrative names and address of the place nearest to [point]. */
    fun nearestAddress(point: LatLonPoint): List<String> {
        val place = file.places.minBy { distance(point, it.point) }
        val d = place.district
        return if (english && place.en != null) {
            listOf(d.en[0], d.en[1], d.en[2], d.cityCode, place.adCode, "${place.en[1]}, ${d.en[2]}, ${d.en[1]}, ${d.en[0]}")
        } else {
            listOf(d.province, d.city, d.district, d.cityCode, place.adCode, d.province + d.city + d.district + place.address)
        }
    }
}
