// Stand-in for the AMap 3D map SDK (not served): the map view, an empty FrameLayout holding the map's state.
package com.amap.api.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TextureMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val map = AMap()

    fun onCreate(savedInstanceState: Bundle?) {
        map.load()
    }

    fun onResume() {}

    fun onPause() {}

    fun onSaveInstanceState(outState: Bundle) {}

    fun onDestroy() {
        map.destroy()
    }

    /** Touches reach the map's touch listeners; nothing pans, the camera moves only from code. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        map.touch(event)
        return true
    }
}
