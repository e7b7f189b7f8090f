/*
 * Shows the wallet screen from an activity-scoped view model. The coupon query sets a count label
 * and makes the coupon row open the coupon list with that data. The user-info query shows the
 * formatted balance, and the balance row opens the fund screen.
 */
package com.teltedor.ui.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.quabenix.common.formatMoneyString
import com.teltedor.R
import com.teltedor.databinding.FragmentWalletBinding
import com.teltedor.viewmodel.WalletViewModel
import org.jetbrains.anko.sdk27.coroutines.onClick

class WalletFragment : BaseFragment<FragmentWalletBinding>() {

    /**
     * Scoped to the host activity, so fragments in that activity get this same instance.
     */
    val viewModel by activityViewModels<WalletViewModel>()

    override fun initUI(){

        viewModel.queryMyCoupons().observe(this, Observer { response->
            if(response?.data.isNullOrEmpty()){
                binding.tvNum.text = "0张"
            }else{
                binding.tvNum.text = String.format("%d张", response!!.data!!.size)
            }

            // The listener is set again on each coupon response, so navigation passes the latest
            // list under the key "coupons".
            binding.rlCoupon.onClick {
                findNavController().navigate(R.id.action_walletFragment_to_couponFragment,
                    bundleOf("coupons" to response.data))
            }
        })

        viewModel.queryUserInfo().observe(this) { binding.tvBalance.text = it.balance.formatMoneyString() }

        binding.rlBalance.onClick {
            findNavController().navigate(R.id.action_walletFragment_to_fundFragment)
        }

    }
}
