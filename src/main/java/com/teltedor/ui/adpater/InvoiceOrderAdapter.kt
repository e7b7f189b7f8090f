/*
 * Shows orders that can go on an invoice: kind, time, start, end and price. Type 1 is split by
 * seatPriceType into pooled or chartered. The check icon follows item.isChecked, which this
 * adapter only reads. Passing false for isShowCheckButton hides the icon.
 */
package com.teltedor.ui.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.model.OrderInfo
import java.util.Date

class InvoiceOrderAdapter(list: List<OrderInfo>, private val isShowCheckButton: Boolean = true) :
    BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_invoice_order, list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: OrderInfo) {
        val type = when (item.orderType) {
            // Type 1 with a non-empty seatPriceType is pooled, otherwise chartered.
            1 -> if (item.seatPriceType.isNotNullAndEmpty()) "城际（拼车）" else "城际（包车）"
            2 -> "速运"
            3 -> "旅游"
            4 -> "快车"
            5 -> "出租车"
            else -> ""
        }
        holder.setText(R.id.tv_type, type)
        holder.setText(R.id.tv_time, String.format("%tF %<tR", Date(item.pretime)))
        // Types 3 to 5 show the bare start location; other types prefix the start city with "·".
        val startLocation=when(item.orderType){
            3,4,5->item.startLocation
            else-> item.startCityName+"·"+item.startLocation
        }
        holder.setText(R.id.tv_start, startLocation)
        val endLocation=when(item.orderType){
            // For type 3 the end field shows the use time, e.g. useCarTime 4 gives "4小时".
            3->String.format("%s小时", item.useCarTime)
            4,5->item.endLocation.toString()
            else ->item.endCityName+"·"+item.endLocation
        }
        holder.setText(R.id.tv_end, endLocation)
        // totalFee is in fen, e.g. 2500 gives "25.00元".
        holder.setText(R.id.tv_price, String.format("%.2f元", item.totalFee / 100.0))
            .setImageResource(
                R.id.iv_check, if (item.isChecked) R.drawable.ic_checked_circle else R.drawable.ic_unchecked_circle
            )
            .setGone(R.id.iv_check, !isShowCheckButton)
    }

}
