/*
 * Shows past invoice requests with time, trip count and total, tracking number and state; taps on
 * the order view are reported as child clicks.
 */
package com.teltedor.ui.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.domain.InvoiceParams
import java.util.Date

class InvoiceHistoryAdapter(list: List<InvoiceParams>) :
    BaseQuickAdapter<InvoiceParams, BaseViewHolder>(R.layout.item_invoice_history, list.toMutableList()) {

    init {
        // Registering tv_order makes taps on it reach the adapter's child click listener rather
        // than the item click.
        addChildClickViewIds(R.id.tv_order)
    }

    override fun convert(holder: BaseViewHolder, item: InvoiceParams) {
        // A null creatTime throws; otherwise it is shown as "yyyy-MM-dd HH:mm".
        holder.setText(R.id.tv_time, String.format("%tF %<tR", Date(item.creatTime!!)))
        // allMoney is cut to an Int in fen, e.g. 1234 gives "共12.34元"; a null value
        // throws.
        holder.setText(R.id.tv_price, String.format("%d个行程，共%.2f元", item.allOrderCount, item.allMoney!!.toInt() / 100.0))
        // A null or empty tracking number shows "-".
        val express = if (item.emailNumber.isNullOrEmpty()) "-" else item.emailNumber
        holder.setText(R.id.tv_express, String.format("快递单号：%s", express))
        // Status 0 means the invoice is still being issued; any other value shows it as issued.
        val status = when(item.status){
            0->"开票中"
            else-> "已开票"
        }
        holder.setText(R.id.tv_state, status)
    }

}
