package com.quabenix.map.util

object AMapUtil {
    /**
     * Whether [point] lies inside the polygon whose vertices are [polygon] in order (ray casting:
     * a ray to the right of the point crosses the edges an odd number of times). A point on an
     * edge or vertex counts as inside; fewer than 3 vertices make no area, so nothing is inside.
     */
    fun isPtInPoly(point: Point2D, polygon: List<Point2D>): Boolean {
        if (polygon.size < 3) return false
        var inside = false
        var j = polygon.size - 1
        for (i in polygon.indices) {
            val a = polygon[i]
            val b = polygon[j]
            if (onSegment(point, a, b)) return true
            if ((a.y > point.y) != (b.y > point.y) &&
                point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x
            ) inside = !inside
            j = i
        }
        return inside
    }

    private fun onSegment(p: Point2D, a: Point2D, b: Point2D): Boolean {
        val cross = (b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x)
        return Math.abs(cross) < 1e-12 &&
            p.x in minOf(a.x, b.x)..maxOf(a.x, b.x) && p.y in minOf(a.y, b.y)..maxOf(a.y, b.y)
    }
}
