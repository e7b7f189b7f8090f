/*
 * Shows coupon cards with amount, threshold, title and expiry. When built as checkable, a tap
 * leaves at most the tapped coupon checked, and convert draws the check mark from that flag.
 * getSelectedPosition reads the same flags back.
 */
package com.teltedor.ui.adpater

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.model.CouponsInfo
import java.util.Calendar

class CouponsAdapter(list: List<CouponsInfo>, isCheckable: Boolean = false) :
    BaseQuickAdapter<CouponsInfo, BaseViewHolder>(R.layout.item_coupon, list.toMutableList()) {

    init {
        if (isCheckable) {
            setOnItemClickListener { adapter, view, position ->
                data.forEachIndexed { index, info ->
                    if (index == position) info.isChecked = !info.isChecked else info.isChecked = false
                }
                // The whole list is redrawn because the coupon that was checked before may be
                // anywhere and must lose its mark too.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns the first checked index, or -1 when none is checked or the list is empty.
     */
    fun getSelectedPosition(): Int {
        data.forEachIndexed { index, couponsInfo ->
            if (couponsInfo.isChecked) return index
        }
        return -1
    }

    override fun convert(holder: BaseViewHolder, item: CouponsInfo) {
        // Amounts are in hundredths and %.0f drops the fraction, e.g. jianMoney 500 shows a large
        // "5" after a small ￥.
        holder.setText(R.id.tv_money, Html.fromHtml(String.format("<small>￥</small><big>%.0f</big>", item.jianMoney.div(100f))))
        holder.setText(R.id.tv_rule, String.format("满%.2f元可用", item.manMoney.div(100f)))
        holder.setText(R.id.tv_name, item.ticketTitle)
        val expiry = Calendar.getInstance()
        expiry.timeInMillis = item.getTime
        // Expiry is getTime plus ticketDay calendar days, e.g. ticketDay 30 gives thirty days
        // after the received time.
        expiry.add(Calendar.DATE, item.ticketDay)
        holder.setText(R.id.tv_expiration, String.format("有效期至%tF %<tR", expiry.time))
        holder.setVisible(R.id.iv_mark, item.isChecked)
    }

}
