/*
 * Lists coupons passed in as a parcelable list. newInstance stores them in the arguments, and
 * onCreateView reads them back, writes their count and binds each to a two-line row. onDismiss
 * runs the action given to onCancel whenever the dialog closes, by either close control or
 * otherwise.
 */
package com.teltedor.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.databinding.DialogExpressCouponsBinding
import com.teltedor.model.CouponListInfo

/**
 * Shows the coupons the user has not seen yet; onCancel runs once it closes.
 */
class ActiveCouponsDialog : DialogFragment() {
    private var cancel: () -> Unit = {}

    companion object {
        fun newInstance(list: List<CouponListInfo>) = ActiveCouponsDialog().apply {
            // Copied into an ArrayList because a Bundle holds parcelable lists only in that form.
            arguments = bundleOf("coupons" to ArrayList(list))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogExpressCouponsBinding.inflate(inflater, container, false)
        // Missing arguments give an empty list and a count of 0.
        val coupons = requireArguments().getParcelableArrayList<CouponListInfo>("coupons") ?: arrayListOf()
        binding.tvTip.text = "您有${coupons.size}张优惠券"
        binding.rvCoupons.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCoupons.adapter = object : BaseQuickAdapter<CouponListInfo, BaseViewHolder>(android.R.layout.simple_list_item_2, coupons) {
            override fun convert(holder: BaseViewHolder, item: CouponListInfo) {
                holder.setText(android.R.id.text1, item.ticketTitle)
                // A missing amount shows as ¥0.0 and missing content as nothing; for subtractMoney
                // 5.0 and content X, the line reads ¥5.0  X.
                holder.setText(android.R.id.text2, "¥${item.subtractMoney ?: 0.0}  ${item.ticketContent ?: ""}")
            }
        }
        binding.btnClose.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }
        return binding.root
    }

    /**
     * Returns this so the call can be chained between newInstance and show.
     */
    fun onCancel(action: () -> Unit): ActiveCouponsDialog {
        cancel = action
        return this
    }

    fun show(manager: FragmentManager) = show(manager, null)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        cancel()
    }
}
