/*
 * Hosts the wallet screens in a navigation graph and keeps the toolbar title in step with the
 * current destination. initUI sets the starting title and registers the activity as a destination
 * listener. Each navigation then calls onDestinationChanged, which retitles the toolbar, and
 * onDestroy unregisters the listener.
 */
package com.teltedor.ui.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import com.teltedor.R
import com.teltedor.databinding.ActivityWalletBinding
import com.teltedor.ui.helper.ToolbarManager
import com.teltedor.viewmodel.BaseViewModel

class WalletActivity : BaseActivity<BaseViewModel, ActivityWalletBinding>(), ToolbarManager,
    NavController.OnDestinationChangedListener {

    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }
    /**
     * Resolved on first use, which happens in initUI when the listener is added.
     */
    private val navController: NavController by lazy { findNavController(R.id.nav_host_fragment) }


    override fun initUI() {
        initToolbar(this, getString(R.string.my_wallet))
        navController.addOnDestinationChangedListener(this)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Destinations not listed here keep whatever title was set last.
        when (destination.id) {
            R.id.walletFragment -> {
                updateTitle(getString(R.string.my_wallet))
            }
            R.id.couponFragment -> {
                updateTitle(getString(R.string.coupon))
            }
            R.id.fundFragment -> {
                updateTitle("消费明细")
            }
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the controller keeps no reference to the destroyed
        // activity.
        navController.removeOnDestinationChangedListener(this)
        super.onDestroy()
    }
}
