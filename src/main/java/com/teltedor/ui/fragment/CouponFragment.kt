/*
 * Lists the Coupon objects passed in the "coupons" parcelable list argument in rvCoupons through a
 * CouponsAdapter.
 */
package com.teltedor.ui.fragment

import androidx.fragment.app.activityViewModels
import com.teltedor.R
import com.teltedor.databinding.FragmentCouponBinding
import com.teltedor.ui.adapter.CouponsAdapter
import com.teltedor.viewmodel.WalletViewModel
import com.quabenix.common.model.Coupon

class CouponFragment : BaseFragment<FragmentCouponBinding>() {

    val viewModel: WalletViewModel by activityViewModels()

    override fun initUI() {
        // dataList is null when there are no arguments or no such key, and it is given to the
        // adapter unchanged.
        val dataList = arguments?.getParcelableArrayList<Coupon>("coupons")


        val adapter = CouponsAdapter(dataList)
        binding.rvCoupons.adapter = adapter
        adapter.setEmptyView(R.layout.view_coupon_empty)
    }
}
