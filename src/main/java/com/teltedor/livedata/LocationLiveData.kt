/*
 * Turns location fixes from the AMap client into a single app-wide LiveData of PoiInfo. init keeps
 * the application context, and startLocation builds the client on first use and starts periodic
 * fixes. Each successful fix is saved to the default shared preferences and then published as the
 * value. stopLocation destroys the client, and init must run before the first startLocation so the
 * client gets a context.
 */
package com.teltedor.livedata

import android.annotation.SuppressLint
import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import androidx.lifecycle.LiveData
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.teltedor.domain.PoiInfo
import com.quabenix.common.Configuration
import com.quabenix.common.sendEvent
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

class LocationLiveData private constructor() : LiveData<PoiInfo>(), AMapLocationListener {
    @SuppressLint("StaticFieldLeak")
    companion object {
        private var weakContext: WeakReference<Context>? = null
        fun init(context: Context): LocationLiveData {
            // Only the application context is kept, not whatever Context the caller passed.
            weakContext = WeakReference(context.applicationContext)
            return instance
        }

        /**
         * Milliseconds between fixes, so 5 * 1000 gives one fix every 5000 ms.
         */
        private const val LOCATION_INTERVAL = 5 * 1000L

        val instance: LocationLiveData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LocationLiveData() }
        /**
         * Read once on first access and then kept, so it holds the value at that moment and not
         * later fixes.
         */
        val lastLocation: PoiInfo? by lazy { instance.value }
    }

    private var client: AMapLocationClient? = null
    fun startLocation() {
        if (null == client) {
            client = AMapLocationClient(weakContext?.get()).apply {
                val option = AMapLocationClientOption()
                option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                option.interval = LOCATION_INTERVAL
                // Country codes CN, HK, MO and TW get Chinese address text, and any other country
                // gets English.
                option.geoLanguage = when (Configuration.currLocale.country) {
                    "CN", "HK", "MO", "TW" -> AMapLocationClientOption.GeoLanguage.ZH
                    else -> AMapLocationClientOption.GeoLanguage.EN
                }
                setLocationOption(option)
                setLocationListener(this@LocationLiveData)
            }
        }

        client?.startLocation()
    }

    fun stopLocation() {
        client?.stopLocation()
        client?.onDestroy()
        // Clearing the field makes the next startLocation build and configure a new client.
        client = null
    }

    override fun onLocationChanged(location: AMapLocation?) {
        //若是第一次回调的位置，更新lastAdCode
        location
            ?.takeIf { it.errorCode == 0 }
            ?.apply {
                // This read runs before the write below, so the event fires only while no
                // lastAdCode is saved yet. If the context is gone, the check also passes.
                if (null == weakContext?.get()?.let { PreferenceManager.getDefaultSharedPreferences(it)?.getString("lastAdCode", null) }) {
                    sendEvent("lastAdCode", adCode)
                }
                //保存最后一次定位的位置和区域
                weakContext?.get()
                    ?.let {
                        PreferenceManager.getDefaultSharedPreferences(it)?.edit()
                            ?.apply {
                                // Stored as latitude and longitude text joined by a comma, for
                                // example "31.2,121.5".
                                putString("lastLocation", "$latitude,$longitude")
                                putString("lastAdCode", adCode)
                                apply()
                            }
                    }
                //poiName偶尔会为空，此时用description代替
                instance.value = PoiInfo(
                    province,
                    city,
                    district,
                    poiName ?: description,
                    address,
                    LatLonPoint(latitude, longitude),
                    cityCode,
                    adCode
                )
            }
    }

    override fun onActive() {
        super.onActive()
        Log.i(javaClass.simpleName, "onActive() called")
    }

    override fun onInactive() {
        super.onInactive()
        Log.i(javaClass.simpleName, "onInactive() called")
    }
}
