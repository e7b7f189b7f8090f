// Stand-in for the AMap 3D map SDK (not served): the source the map's my-location layer reads.
package com.amap.api.maps

import android.location.Location

interface LocationSource {
    fun interface OnLocationChangedListener {
        fun onLocationChanged(location: Location?)
    }

    fun activate(listener: OnLocationChangedListener)
    fun deactivate()
}
