/*
 * Renders each OrderInfo as an item_order row. usertype decides whether the route lines or a
 * phone-order label are shown, and orderType picks the type label and how start and end are
 * worded. status picks a status text, colored through a span for the negative codes. Every view is
 * set on each bind because holders are reused across rows.
 */
package com.teltedor.ui.adapter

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
        // usertype 5 hides both route lines and shows the phone-order label, and any other value
        // does the reverse. Both branches must set all three views, or a recycled holder keeps the
        // previous row's visibility.
        when(item.usertype){
            5 -> {
                holder.setGone(R.id.tv_start, true)
                holder.setGone(R.id.tv_end, true)
                holder.setGone(R.id.tv_mobile, false)
            }
            else -> {
                holder.setGone(R.id.tv_start,false)
                holder.setGone(R.id.tv_end,false)
                holder.setGone(R.id.tv_mobile,true)
            }
        }
        // The phone-order text is set on every row but is visible only when usertype is 5. An
        // orderType not listed below leaves tv_type empty.
        holder.setText(R.id.tv_mobile,"电话订单")
            .setText(R.id.tv_type,when(item.orderType){
            6 -> {
                "顺风车"
            }
            5 -> {
                "出租车"
            }
            4 -> {
                "快车"
            }
            3 -> {
                "旅游"
            }
            2 -> {
                "速运"
            }
            1 -> {
                // For orderType 1, a non-empty seatPriceType selects the first label and a null or
                // empty one selects the second.
                if (item.seatPriceType.isNotNullAndEmpty()) "城际（拼车）" else "城际（包车）"
            }
            else ->{
                ""
            }
        })
            .setText(R.id.tv_status,when(item.status){
                -1 -> SpannableStringBuilder().apply { append("已取消",ForegroundColorSpan(Color.RED)) }
                -2 -> SpannableStringBuilder().apply { append("超时取消",ForegroundColorSpan(Color.RED)) }
                -3 -> SpannableStringBuilder().apply { append("系统取消",ForegroundColorSpan(Color.RED)) }
                -4 -> SpannableStringBuilder().apply { append("待付款",ForegroundColorSpan(Color.BLUE)) }
                -5 -> SpannableStringBuilder().apply { append("司机取消",ForegroundColorSpan(Color.RED)) }
                // The negative codes above use Anko's append to color their text through a span.
                // These groups get plain text instead. Status 50 and status -4 show the same label
                // text, and any code not listed shows an empty string.
                0,1,10,11,12,20,30,40,41 -> "进行中"
                49,60 -> "待评价"
                50 -> "待付款"
                70,71,80 -> "已完成"
                else ->{
                    ""
                }
            })
            .setText(R.id.tv_time,Date(item.pretime).formatPopular(context.resources))
            .setText(R.id.tv_start,when(item.orderType){
                // orderType 3, 4 and 5 show the bare start location. Every other type prefixes the
                // start city, so city A with location B gives "A·B".
                4, 5 -> {
                    item.startLocation
                }
                3 ->{
                    item.startLocation
                }
                else -> {
                    "${item.startCityName}·${item.startLocation}"
                }
            })
            .setText(R.id.tv_end,when(item.orderType){
                4, 5 -> {
                    "${item.endLocation}"
                }
                // For orderType 3 the end line shows useCarTime with an hours suffix instead of a
                // place, so 4 gives "4小时".
                3 ->{
                    String.format("%s小时",item.useCarTime)
                }
                else -> {
                    "${item.endCityName}·${item.endLocation}"
                }
            })

    }
}
