package com.teltedor.intercity

import com.quabenix.map.util.AMapUtil
import com.quabenix.map.util.Point2D
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rule the hitch start rests on: is the start inside an area's shape ("lng,lat;...")? */
class PointInPolygonTest {
    private fun shape(s: String) = s.split(";").map { it.split(",").let { p -> Point2D.Double(p[0].toDouble(), p[1].toDouble()) } }

    @Test
    fun insideOutsideEdgeAndConcave() {
        val shenzhen = shape("113.75,22.45;114.40,22.45;114.40,22.80;113.75,22.80")
        assertTrue(AMapUtil.isPtInPoly(Point2D.Double(114.07, 22.5167), shenzhen))
        assertFalse(AMapUtil.isPtInPoly(Point2D.Double(114.1722, 22.2988), shenzhen))
        assertTrue(AMapUtil.isPtInPoly(Point2D.Double(114.40, 22.60), shenzhen))
        // A "U": the notch between its arms is outside.
        val u = shape("0,0;3,0;3,3;2,3;2,1;1,1;1,3;0,3")
        assertFalse(AMapUtil.isPtInPoly(Point2D.Double(1.5, 2.0), u))
        assertTrue(AMapUtil.isPtInPoly(Point2D.Double(2.5, 2.0), u))
        assertFalse(AMapUtil.isPtInPoly(Point2D.Double(1.0, 1.0), emptyList()))
    }
}
