// Stand-in for the AMap 3D map SDK (not served): a geographic point in degrees.
package com.amap.api.maps.model

data class LatLng(val latitude: Double, val longitude: Double)
