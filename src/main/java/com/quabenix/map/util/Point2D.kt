package com.quabenix.map.util

/**
 * A point on a plane; Point2D.Double holds its coordinates as doubles (x = longitude, y = latitude
 * where it stands for a place).
 */
abstract class Point2D {
    abstract val x: kotlin.Double
    abstract val y: kotlin.Double

    data class Double(override val x: kotlin.Double, override val y: kotlin.Double) : Point2D()
}
