/*
 * Wraps an AMap location client so each fix reaches three places: the locData LiveData, every map
 * OnLocationChangedListener registered through activate, and the default shared preferences as a
 * "lat,lng" string. init must run first. It builds the client with a 5000 ms interval,
 * high-accuracy mode and address data, then subscribes the manager to a Lifecycle. That
 * Lifecycle's ON_CREATE starts updates and its ON_DESTROY releases the client.
 */
package com.quabenix.map

import android.content.Context
import android.preference.PreferenceManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.LocationSource
import java.lang.ref.WeakReference

class LocationManager : LifecycleObserver, AMapLocationListener, LocationSource {
    private val listeners: MutableList<LocationSource.OnLocationChangedListener> = mutableListOf()
    private lateinit var aMapLocationClient: AMapLocationClient
    var locData = MutableLiveData<AMapLocation>()
    var lastAccurateLocation: AMapLocation? = null //上次精度不超过200的位置
    private var wrContext: WeakReference<Context>? = null

    companion object {
        private var _instance: LocationManager? = null
        private fun get_instance(): LocationManager {
            return _instance ?: LocationManager().also { _instance = it }
        }

        /**
         * Evaluated once when the companion is initialised, so every read of instance returns that
         * same object.
         */
        val instance = get_instance()
    }

    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        println("LocationManager.activate")
        listeners.add(listener)
    }

    override fun deactivate() {
        println("LocationManager.deactivate")
        // Removes the most recently activated listener, whichever map calls deactivate.
        listeners.removeAt(listeners.lastIndex)
    }

    /**
     * The getter reads locData on each access, giving observers a read-only view of the same
     * object.
     */
    val locationData: LiveData<AMapLocation> get() = locData

    fun startLocation() {
        aMapLocationClient.startLocation()
    }

    fun getCurrLocation(): AMapLocation? {
        return locData.value
    }

    override fun onLocationChanged(location: AMapLocation?) {
        // A failed fix (non-zero error code) carries no position: it is neither published, saved
        // nor passed on, and the last good fix stays current.
        if (location != null && location.errorCode != 0) return
        // Setting value directly requires the main thread. A null location is published as null,
        // and the listeners below also receive null.
        locData.value = location
        if (null != location) {
            wrContext?.get()?.let { c ->
                //最后位置存入sp内
                PreferenceManager.getDefaultSharedPreferences(c)?.let { sp ->
                    sp.edit().apply {
                        putString(
                            "lastLocation",
                            "${location.latitude},${location.longitude}"
                        )
                        apply()
                    }
                }
            }
        }
        if (listeners.isNotEmpty()) {
            listeners.forEach {
                it.onLocationChanged(location)
            }
        }

        // Example: a fix with accuracy 150 m replaces lastAccurateLocation, while one at 350 m
        // leaves the older fix in place.
        if (null != location && location.accuracy <= 200) {
            lastAccurateLocation = location
        }
    }

    /**
     * Must be called before startLocation or any lifecycle event, because aMapLocationClient is
     * lateinit. Only a weak reference to context is kept, so preference writes stop once the
     * context is collected.
     */
    fun init(context: Context, lifecycle: Lifecycle) {
        wrContext = WeakReference(context)
        val option = AMapLocationClientOption().apply {
            interval = 5000
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            isNeedAddress = true //是否需要地址数据
            isLocationCacheEnable = true
        }
        aMapLocationClient = AMapLocationClient(context).apply {
            setLocationOption(option)
            setLocationListener(this@LocationManager)
        }
        // If the lifecycle is already past CREATED, adding the observer delivers ON_CREATE at
        // once, which starts updates.
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        aMapLocationClient.startLocation()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        aMapLocationClient.onDestroy()
    }
}
