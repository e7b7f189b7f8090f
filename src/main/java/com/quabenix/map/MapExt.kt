@file:JvmName("MapExt")

package com.quabenix.map

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint

/** "lat,lng", the form the server takes points in. */
fun LatLonPoint.string(): String = "$latitude,$longitude"

val LatLonPoint.string: String get() = string()

/** Parses "lat,lng"; null when the text is not a point. */
@JvmName("parseLatLng")
fun String.toLatLng(): LatLng? {
    val parts = split(",")
    val lat = parts.getOrNull(0)?.trim()?.toDoubleOrNull() ?: return null
    val lng = parts.getOrNull(1)?.trim()?.toDoubleOrNull() ?: return null
    return LatLng(lat, lng)
}

fun toLatLng(s: String): LatLng? = s.toLatLng()

fun LatLonPoint.toLatLng(): LatLng = LatLng(latitude, longitude)

/** Parses "lat,lng". */
fun String.toPoint(): LatLonPoint {
    val (lat, lng) = split(",").map { it.trim().toDouble() }
    return LatLonPoint(lat, lng)
}

fun LatLng.toPoint(): LatLonPoint = LatLonPoint(latitude, longitude)
