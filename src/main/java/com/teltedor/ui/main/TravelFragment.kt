package com.teltedor.ui.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.teltedor.common.network.state.ResultState
import com.teltedor.databinding.CustomTabBinding
import com.teltedor.databinding.FragmentTravelBinding
import com.teltedor.model.AppMenuInfo
import com.teltedor.ui.fragment.BaseFragment
import com.teltedor.viewmodel.MainViewModel

/**
 * The home: the map, and one tab for each business of the app menu; the selected business's
 * fragment is shown under the map.
 */
class TravelFragment : BaseFragment<FragmentTravelBinding>() {
    private val viewModel: MainViewModel by activityViewModels()
    private var selected: String? = null

    /** The fragment that takes orders for each business id of the app menu. */
    private val businesses = mapOf<String, () -> Fragment>()

    val map get() = binding.mapView.map

    override fun initUI() {
        binding.mapView.onCreate(savedInstanceState)
        viewModel.appMenuInfo.observe(viewLifecycleOwner) {
            if (it is ResultState.Success) showMenu(it.data)
        }
    }

    private fun showMenu(menu: List<AppMenuInfo>) {
        binding.layoutTabs.removeAllViews()
        val shown = menu.filter { it.businessId in businesses }
        shown.forEach { item ->
            val tab = CustomTabBinding.inflate(layoutInflater, binding.layoutTabs, true)
            tab.tvTitle.text = item.title
            tab.root.tag = item.businessId
            tab.root.setOnClickListener { select(item.businessId!!) }
        }
        val current = selected?.takeIf { id -> shown.any { it.businessId == id } }
        (current ?: shown.firstOrNull()?.businessId)?.let { select(it) }
    }

    private fun select(businessId: String) {
        for (i in 0 until binding.layoutTabs.childCount) {
            val tab = CustomTabBinding.bind(binding.layoutTabs.getChildAt(i))
            tab.tvMark.visibility = if (tab.root.tag == businessId) View.VISIBLE else View.INVISIBLE
        }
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

    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }
}
