// Stand-in for the AMap location SDK (not served): a device, reporting one fix per startLocation().
// The fix comes from Java system properties passenger.location.{lat,lng,adCode,city,cityCode,
// address,province,district}; unset ones default to Shenzhen Civic Center: 22.5431,114.0579,
// adCode 440304, 深圳市 (cityCode 0755), 广东省, 福田区, address 广东省深圳市福田区福中三路.
package com.amap.api.location

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper

class AMapLocation(provider: String) : Location(provider) {
    var errorCode = 0
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var cityCode: String = ""
    var adCode: String? = null
    var address: String? = null
    var poiName: String? = null
    var description: String? = null
}

fun interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation?)
}

class AMapLocationClientOption {
    enum class AMapLocationMode { Hight_Accuracy }
    enum class GeoLanguage { ZH, EN }

    var locationMode = AMapLocationMode.Hight_Accuracy
    var interval = 2000L
    var geoLanguage = GeoLanguage.ZH
    var isNeedAddress = true
    var isLocationCacheEnable = true
}

class AMapLocationClient(context: Context?) {
    private val handler = Handler(Looper.getMainLooper())
    private var option = AMapLocationClientOption()
    private var listener: AMapLocationListener? = null

    fun setLocationOption(option: AMapLocationClientOption) {
        this.option = option
    }

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    fun startLocation() {
        handler.post { listener?.onLocationChanged(currentFix()) }
    }

    fun stopLocation() {
        handler.removeCallbacksAndMessages(null)
    }

    fun onDestroy() {
        stopLocation()
        listener = null
    }

    companion object {
        /** The device's position as the settings give it; the map's my-location layer reads it too. */
        internal fun currentFix(): AMapLocation {
            fun prop(name: String, default: String) = System.getProperty("passenger.location.$name", default)
            return AMapLocation("amap").apply {
                latitude = prop("lat", "22.5431").toDouble()
                longitude = prop("lng", "114.0579").toDouble()
                time = System.currentTimeMillis()
                province = prop("province", "广东省")
                city = prop("city", "深圳市")
                district = prop("district", "福田区")
                cityCode = prop("cityCode", "0755")
                adCode = prop("adCode", "440304")
                address = prop("address", "广东省深圳市福田区福中三路")
                description = address
            }
        }
    }
}
