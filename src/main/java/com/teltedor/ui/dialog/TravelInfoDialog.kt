/*
 * Shows an order's itinerary details in a dialog built on BaseBottomDialogFragment, with a
 * resource title and no confirm button. newInstance places the OrderInfo in the arguments under
 * "orderInfo". initContentView reads it back and fills the time, addresses, mileage, phone, price
 * and remark views of the layout named by bindContentView.
 */
package com.teltedor.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.teltedor.R
import com.quabenix.common.formatMoneyString
import com.quabenix.common.model.OrderInfo
import com.quabenix.common.stampToDate

class TravelInfoDialog : BaseBottomDialogFragment() {
    override var isShowConfirmButton: Boolean = false
    override val title: String by lazy {
        getString(R.string.itinerary_information)
    }

    /**
     * This is left empty because isShowConfirmButton is false.
     */
    override fun onConfirmButtonClick() {
    }

    override fun initContentView(view: View) {
        // The order is asserted non-null, so this dialog must be created through newInstance.
        val orderInfo = arguments?.getParcelable<OrderInfo>("orderInfo")!!

        requireView().findViewById<TextView>(R.id.tv_time).text = stampToDate(orderInfo.pretime)

        // A start location is required. A missing end location only hides its view.
        val startAddress = orderInfo.startLocation!!
        requireView().findViewById<TextView>(R.id.tv_start).text = startAddress


        val endAddress = orderInfo.endLocation
        if (endAddress != null) {
            requireView().findViewById<TextView>(R.id.tv_end).text = endAddress
        } else {
            requireView().findViewById<TextView>(R.id.tv_end).isVisible = false
        }

        // Math.rint rounds to the nearest whole number, with ties going to even. For example, 12.6
        // becomes "13.0公里" and 12.5 becomes "12.0公里".
        requireView().findViewById<TextView>(R.id.tv_mileage).text =
            "${orderInfo.distance?.let { Math.rint(it.toDouble()) }?.toFloat()}公里"

        // The proxy phone is used unless it is null or blank, in which case the user's phone is
        // shown.
        requireView().findViewById<TextView>(R.id.tv_phone).text =
            if (orderInfo.proxyPhone.isNullOrBlank()) {
                orderInfo.userPhone
            } else {
                orderInfo.proxyPhone
            }

        requireView().findViewById<TextView>(R.id.tv_price).text =
            "${orderInfo.totalFee.formatMoneyString()}元"


        requireView().findViewById<TextView>(R.id.tv_remark).text =
            if (orderInfo.remark.isNullOrBlank()) "无" else orderInfo.remark


    }

    override fun bindContentView(): Int {
        return R.layout.dialog_travel_info
    }

    companion object {
        fun newInstance(
            info: OrderInfo
        ) = TravelInfoDialog().apply {
            arguments = bundleOf("orderInfo" to info)
        }
    }
}
