package com.teltedor.ui.activity

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.teltedor.R
import com.teltedor.databinding.ActivityCarpoolBinding
import com.teltedor.domain.PoiInfo
import com.teltedor.viewmodel.CarpoolViewModel
import com.quabenix.map.string

/**
 * Carpool between the intercity start and end (extras startPoi, endPoi): the open carpools of the
 * route, then publishing one or joining one.
 */
class CarpoolActivity : BaseActivity<CarpoolViewModel, ActivityCarpoolBinding>() {

    override fun initUI() {
        val startPoi = intent.getParcelableExtra<PoiInfo>("startPoi")!!
        val endPoi = intent.getParcelableExtra<PoiInfo>("endPoi")!!
        viewModel.updateSharedStartPoi(startPoi)
        viewModel.updateIntercityEndPoi(endPoi)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHost.navController.setGraph(
            R.navigation.nav_graph_carpool,
            bundleOf("startPoint" to startPoi.latLonPoint.string, "endPoint" to endPoi.latLonPoint.string)
        )
    }
}
