/*
 * Renders each OrderInfo as an item_order row, filling its type label, status text, time and route
 * texts from the order's fields. The adapter calls convert for every row it binds, and convert
 * keeps no state between calls. The type label and both route texts are chosen by orderType, and
 * the status text by status. A type or status code that no branch lists gets an empty string.
 */
package com.teltedor.ui.adpater

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.formatPopular
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.model.OrderInfo
import org.jetbrains.anko.append
import java.util.Date

class OrderAdapter : BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_order) {
    override fun convert(holder: BaseViewHolder, item: OrderInfo) {
        // Type 1 gets one of two labels, picked by whether seatPriceType passes isNotNullAndEmpty.
        holder.setText(R.id.tv_type, when (item.orderType) {
            1 -> {
                if (item.seatPriceType.isNotNullAndEmpty()) {
                    "城际（拼车）"
                } else {
                    "城际（包车）"
                }
            }
            2 -> "速运"
            3 -> "旅游"
            4 -> "快车"
            5 -> "出租车"
            else -> ""
        })
        // 负数状态（取消、待付款）以彩色文字显示
        holder.setText(R.id.tv_status, when (item.status) {
            -1 -> SpannableStringBuilder().apply { append("已取消", ForegroundColorSpan(Color.RED)) }
            -2 -> SpannableStringBuilder().apply { append("超时取消", ForegroundColorSpan(Color.RED)) }
            -3 -> SpannableStringBuilder().apply { append("系统取消", ForegroundColorSpan(Color.RED)) }
            -4 -> SpannableStringBuilder().apply { append("待付款", ForegroundColorSpan(Color.BLUE)) }
            // Non-negative codes fall into plain, uncoloured groups: 49 shares a label with 60,
            // and an unlisted code such as 90 shows empty text.
            0, 1, 10, 11, 12, 20, 30, 40, 41 -> "进行中"
            50 -> "待付款"
            49, 60 -> "待评价"
            70, 71, 80 -> "已完成"
            else -> ""
        })
        // pretime goes to Date(Long), so it is read as epoch milliseconds before formatPopular
        // formats it with the context's resources.
        holder.setText(R.id.tv_time, Date(item.pretime).formatPopular(context.resources))
        // Types 3, 4 and 5 show only startLocation, while the other types prefix it with
        // startCityName and a middle dot.
        holder.setText(R.id.tv_from, when (item.orderType) {
            3, 4, 5 -> {
                item.startLocation
            }
            else -> {
                item.startCityName + "·" + item.startLocation
            }
        })
        // Type 3 puts useCarTime followed by an hours suffix in the destination slot instead of a
        // place, while types 4 and 5 show only endLocation.
        holder.setText(R.id.tv_to, when (item.orderType) {
            4, 5 -> {
                "${item.endLocation}"
            }
            3 -> {
                "${item.useCarTime}小时"
            }
            else -> {
                item.endCityName + "·" + item.endLocation
            }
        })
    }
}
