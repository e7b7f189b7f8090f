/*
 * Shows the fund records held by the wallet view model. Each emission installs a new adapter over
 * that result's data, with a placeholder layout for an empty list.
 */
package com.teltedor.ui.fragment

import androidx.fragment.app.viewModels
import com.teltedor.R
import com.teltedor.databinding.FragmentFundBinding
import com.teltedor.ui.adpater.FundRecordsAdapter
import com.teltedor.viewmodel.WalletViewModel

/*资金管理*/
class FundFragment : BaseFragment<FragmentFundBinding>() {
    private val viewModel: WalletViewModel by viewModels()
    override fun initUI() {
        viewModel.fundRecordList.observe(viewLifecycleOwner) {
            // A fresh adapter is built on every emission rather than updating the existing one.
            binding.rvFunds.adapter = FundRecordsAdapter(it?.data).apply {
                setEmptyView(R.layout.view_no_order)
            }
        }
    }
}
