package com.quabenix.map.overlay

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import com.quabenix.map.endDescriptor
import com.quabenix.map.starDescriptor
import com.quabenix.map.textureBlue
import com.quabenix.map.textureGreen
import com.quabenix.map.toLatLng

/**
 * A driving route drawn on the map: start and end markers, a marker for each through point and,
 * when node icons are shown, for each step, and the path's steps as one line (green when the
 * line is colourful, else blue). removeFromMap takes back all it added; zoomToSpan fits them.
 */
class DrivingRouteOverlay(
    private val context: Context,
    private val map: AMap,
    private val path: DrivePath,
    private val start: LatLonPoint,
    private val end: LatLonPoint,
    private val throughPoints: List<LatLonPoint>?
) {
    private var nodeIconVisible = true
    private var colorfulLine = false
    private val markers = mutableListOf<Marker>()
    private val polylines = mutableListOf<Polyline>()

    fun setNodeIconVisibility(visible: Boolean) {
        nodeIconVisible = visible
    }

    fun setIsColorfulLine(colorful: Boolean) {
        colorfulLine = colorful
    }

    fun addToMap() {
        markers += map.addMarker(MarkerOptions().position(start.toLatLng()).icon(starDescriptor()))
        markers += map.addMarker(MarkerOptions().position(end.toLatLng()).icon(endDescriptor()))
        throughPoints?.forEach { markers += map.addMarker(MarkerOptions().position(it.toLatLng())) }
        if (nodeIconVisible) {
            path.steps.mapNotNull { it.polyline.firstOrNull() }
                .forEach { markers += map.addMarker(MarkerOptions().position(it.toLatLng())) }
        }
        polylines += map.addPolyline(
            PolylineOptions().addAll(linePoints())
                .width(8 * context.resources.displayMetrics.density)
                .setCustomTexture(if (colorfulLine) textureGreen() else textureBlue())
        )
    }

    fun removeFromMap() {
        markers.forEach { it.remove() }
        polylines.forEach { it.remove() }
        markers.clear()
        polylines.clear()
    }

    /** Moves the camera so the whole route shows inside the given padding. */
    fun zoomToSpan(left: Int, right: Int, top: Int, bottom: Int) {
        val builder = LatLngBounds.builder()
        linePoints().forEach { builder.include(it) }
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), left, right, top, bottom))
    }

    private fun linePoints(): List<LatLng> =
        listOf(start.toLatLng()) + path.steps.flatMap { step -> step.polyline.map { it.toLatLng() } } + end.toLatLng()
}
