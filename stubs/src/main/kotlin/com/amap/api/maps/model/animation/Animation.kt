// Stand-in for the AMap 3D map SDK (not served): marker animations, applied by Marker.startAnimation.
package com.amap.api.maps.model.animation

import android.view.animation.Interpolator

abstract class Animation {
    interface AnimationListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }

    var duration = 250L
    var interpolator: Interpolator? = null
}

class AlphaAnimation(val fromAlpha: Float, val toAlpha: Float) : Animation()
