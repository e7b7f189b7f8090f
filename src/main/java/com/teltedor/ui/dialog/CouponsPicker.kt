/*
 * Shows a bottom-sheet list of coupons and reports which one the user picked. newInstance stores
 * the caller's action in the companion and packs the list into the arguments under "coupons".
 * initContentView reads that list back into a CouponsAdapter in selectable mode. On confirm, the
 * adapter's selected position is passed to the stored action and the dialog closes.
 */
package com.teltedor.ui.dialog

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.teltedor.R
import com.teltedor.ui.adapter.CouponsAdapter
import com.teltedor.viewmodel.WalletViewModel
import com.quabenix.common.model.CouponsInfo

class CouponsPicker : BaseBottomDialogFragment() {
    private val viewModel: WalletViewModel by viewModels()
    override var isShowConfirmButton: Boolean = true
    override val title: String = "选择优惠券"
    override fun initContentView(view: View) {
        // The key must match the one written by newInstance; if there are no arguments, the
        // adapter receives null.
        val couponList = arguments?.getParcelableArrayList<CouponsInfo>("coupons")
        val adapter = CouponsAdapter(couponList, true)
        view.findViewById<RecyclerView>(R.id.rv_coupons)
                .adapter = adapter
        adapter.setEmptyView(R.layout.view_coupon_empty)
    }

    override fun onConfirmButtonClick() {
        requireView().findViewById<RecyclerView>(R.id.rv_coupons)
                .apply {
                    (adapter as CouponsAdapter).getSelectedPosition().also { index ->
                        onConfirmButtonClick(index)
                    }
                }
        dismiss()
    }

    override fun bindContentView(): Int {
        return R.layout.picker_coupons
    }

    companion object {
        /**
         * This lives in the companion, not the instance, so every picker shares it and the most
         * recent newInstance call decides which action runs.
         */
        private var onConfirmButtonClick: (index: Int) -> Unit = {}
        fun newInstance(coupons: List<CouponsInfo>, action: (index: Int) -> Unit): CouponsPicker {
            onConfirmButtonClick = action
            return CouponsPicker().apply {
                arguments = bundleOf("coupons" to coupons)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
