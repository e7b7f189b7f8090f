/*
 * Hosts the hitch-ride screens in a navigation graph and picks its first page from the launching
 * intent: an order id opens the order page, otherwise the driver list opens. The intent extras are
 * passed as arguments to that first page. The toolbar title follows each page change through a
 * listener that is added in initUI and removed in onDestroy.
 */
package com.teltedor.ui.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.teltedor.R
import com.teltedor.databinding.ActivityHitchBinding
import com.teltedor.domain.PoiInfo
import com.teltedor.ui.helper.ToolbarManager
import com.teltedor.viewmodel.HitchViewModel

class HitchActivity :
    BaseActivity<HitchViewModel, ActivityHitchBinding>(),
    ToolbarManager,
    NavController.OnDestinationChangedListener {

    /**
     * Looked up on first access rather than at construction, when the activity has no views yet.
     */
    override val toolbar: Toolbar by lazy { findViewById(R.id.view_toolbar) }

    private lateinit var navController: NavController

    /** The trip searched for: where it starts and ends. */
    val startPoi: PoiInfo? get() = intent.getParcelableExtra("startPoi")
    /**
     * Like startPoi, this is read from the intent again on every access and is null when the extra
     * is absent.
     */
    val endPoi: PoiInfo? get() = intent.getParcelableExtra("endPoi")

    override fun initUI() {
        initToolbar(this) { finish() }

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // 传入的订单 id，决定导航图的起始页
        val orderId = intent.getIntExtra("orderId", -1)

        // 构建导航图
        val graph = navController.navInflater.inflate(R.navigation.nav_graph_hitch)
        // -1 is the fallback used when no orderId extra was sent. For example, orderId 42 starts
        // at hitchOrderFragment, while a missing extra starts at hitchListFragment.
        graph.setStartDestination(
            if (orderId != -1) R.id.hitchOrderFragment else R.id.hitchListFragment
        )
        // The intent extras become the start page's arguments, so that fragment receives orderId
        // and the POI extras.
        navController.setGraph(graph, intent.extras)
        navController.addOnDestinationChangedListener(this)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Any other destination keeps whatever title the toolbar already shows.
        when (destination.id) {
            R.id.hitchListFragment -> updateTitle("寻找司机")
            R.id.hitchOrderFragment -> updateTitle("订单")
        }
    }

    override fun onDestroy() {
        // 释放一下 Navigation 的 Listener
        navController.removeOnDestinationChangedListener(this)
        super.onDestroy()
    }

}
