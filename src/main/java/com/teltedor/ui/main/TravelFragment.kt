/*
 * Shows the map and builds a row of tabs from the app menu, keeping only business ids that map to
 * a fragment. Selecting a tab marks it and puts that business's fragment under the map. When the
 * camera stops, the shared start place is updated with the place given to moveTo if one was set,
 * or else with the place looked up for the map's centre. Location events from LiveEventBus move
 * the camera and start locating, and the MapView's lifecycle calls are forwarded from the
 * fragment's own.
 */
package com.teltedor.ui.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quabenix.map.toPoint
import com.teltedor.common.network.state.ResultState
import com.teltedor.databinding.CustomTabBinding
import com.teltedor.databinding.FragmentTravelBinding
import com.teltedor.domain.PoiInfo
import com.teltedor.livedata.LocationLiveData
import com.teltedor.manager.MapManager
import com.teltedor.model.AppMenuInfo
import com.teltedor.ui.fragment.BaseFragment
import com.teltedor.ui.fragment.DeliveryFragment
import com.teltedor.ui.fragment.ExpressFragment
import com.teltedor.ui.fragment.HitchFragment
import com.teltedor.ui.fragment.IntercityFragment
import com.teltedor.ui.fragment.TaxiFragment
import com.teltedor.ui.fragment.TourFragment
import com.teltedor.viewmodel.MainViewModel

/**
 * The home: the map, and one tab for each business of the app menu; the selected business's
 * fragment is shown under the map.
 */
class TravelFragment : BaseFragment<FragmentTravelBinding>() {
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * The business id whose fragment was last put in; kept so a rebuilt menu can stay on the same
     * tab.
     */
    private var selected: String? = null

    /** The fragment that takes orders for each business id of the app menu. */
    private val businesses = mapOf<String, () -> Fragment>(
        "4" to ::ExpressFragment,
        "5" to ::TaxiFragment,
        "2" to ::DeliveryFragment,
        "3" to ::TourFragment,
        "1" to ::IntercityFragment,
        "6" to ::HitchFragment,
    )

    /** The place a move was asked for; without one the start is looked up where the map stops. */
    private var movingTo: PoiInfo? = null

    val map get() = binding.mapView.map

    override fun initUI() {
        // The MapView gets its own onCreate before the map is used below.
        binding.mapView.onCreate(savedInstanceState)
        viewModel.appMenuInfo.observe(viewLifecycleOwner) {
            if (it is ResultState.Success) showMenu(it.data)
        }
        map.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition?) {}

            override fun onCameraChangeFinish(position: CameraPosition?) {
                // The pending place is read and cleared first, so it applies to one camera stop
                // only; a later drag looks up the centre again.
                val poi = movingTo
                movingTo = null
                if (poi != null) return viewModel.updateSharedStartPoi(poi)
                val point = position?.target?.toPoint() ?: return
                viewModel.queryLocationInfo(point).observe(viewLifecycleOwner) { viewModel.updateSharedStartPoi(it) }
            }
        })
        // Sticky, so the last location posted before this view existed still moves the map.
        LiveEventBus.get("location", LatLng::class.java).observeSticky(viewLifecycleOwner) { moveTo(it) }
        LiveEventBus.get("isLocationGrant", Boolean::class.java).observeSticky(viewLifecycleOwner) {
            LocationLiveData.init(requireContext()).startLocation()
        }
    }

    fun moveTo(latLng: LatLng, poi: PoiInfo? = null) {
        // Must be set before the animation starts, because onCameraChangeFinish reads it when the
        // camera stops.
        movingTo = poi
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, MapManager.ZOOM_LEVEL))
    }

    private fun showMenu(menu: List<AppMenuInfo>) {
        binding.layoutTabs.removeAllViews()
        // Menu items whose id is not in businesses get no tab.
        val shown = menu.filter { it.businessId in businesses }
        shown.forEach { item ->
            val tab = CustomTabBinding.inflate(layoutInflater, binding.layoutTabs, true)
            tab.tvTitle.text = item.title
            tab.root.tag = item.businessId
            tab.root.setOnClickListener { select(item.businessId!!) }
        }
        // The previous selection stays if the new menu still has it. Otherwise the first tab is
        // picked, and an empty menu selects nothing.
        val current = selected?.takeIf { id -> shown.any { it.businessId == id } }
        (current ?: shown.firstOrNull()?.businessId)?.let { select(it) }
    }

    private fun select(businessId: String) {
        for (i in 0 until binding.layoutTabs.childCount) {
            val tab = CustomTabBinding.bind(binding.layoutTabs.getChildAt(i))
            tab.tvMark.visibility = if (tab.root.tag == businessId) View.VISIBLE else View.INVISIBLE
        }
        // Tapping the shown tab again does not recreate its fragment; the container check lets a
        // lost fragment be put back.
        if (selected == businessId && childFragmentManager.findFragmentById(binding.layoutBusiness.id) != null) return
        selected = businessId
        childFragmentManager.beginTransaction()
            .replace(binding.layoutBusiness.id, businesses.getValue(businessId)())
            .commit()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    /**
     * The map is destroyed while the binding is still reachable, before super runs.
     */
    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }
}
