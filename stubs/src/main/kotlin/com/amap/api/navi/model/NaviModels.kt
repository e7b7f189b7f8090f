// Stand-in for the AMap navigation SDK (not served): the route and callback models.
package com.amap.api.navi.model

class NaviLatLng(val latitude: Double, val longitude: Double)

class AMapNaviLink(val coords: List<NaviLatLng>)

class AMapNaviStep(val links: List<AMapNaviLink>)

class AMapNaviPath(val steps: List<AMapNaviStep>, val coordList: List<NaviLatLng>)

class AMapCalcRouteResult(val errorCode: Int)

class AMapNaviLocation(val coord: NaviLatLng, val isMatchNaviPath: Boolean)

class NaviInfo(val pathRetainDistance: Int, val pathRetainTime: Int)

/**
 * The classes from here down have empty bodies, whereas the SDK's classes of these names carry the
 * data its navigation callbacks report.
 */
class AMapLaneInfo

class AMapModelCross

class AMapNaviCameraInfo

class AMapNaviCross

class AMapNaviRouteNotifyData

class AMapNaviTrafficFacilityInfo

class AMapServiceAreaInfo

class AimLessModeCongestionInfo

class AimLessModeStat
