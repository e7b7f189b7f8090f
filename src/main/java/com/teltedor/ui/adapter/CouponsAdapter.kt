/*
 * Shows CouponsInfo as coupon cards with discount, threshold, title, expiry and a check mark. When
 * built checkable, a tap toggles the tapped coupon and clears all others, so at most one stays
 * checked, and getSelectedPosition reports which.
 */
package com.teltedor.ui.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.model.CouponsInfo
import java.util.Calendar

/**
 * 我的优惠券
 */
class CouponsAdapter(list: MutableList<CouponsInfo>?, isCheckable: Boolean = false): BaseQuickAdapter<CouponsInfo, BaseViewHolder>(R.layout.item_coupon, list) {

    init {
        if (isCheckable)
            // Toggling the tapped coupon means tapping an already checked one leaves none
            // selected.
            setOnItemClickListener { _, _, position ->
                data.forEachIndexed { index, coupon ->
                    coupon.isChecked = if (index == position) {
                        !coupon.isChecked
                    } else false
                }
                // A full refresh is used because any row's check mark may have changed.
                notifyDataSetChanged()
            }
    }

    /**
     * Returns -1 when no coupon is checked.
     */
    fun getSelectedPosition(): Int = data.indexOfFirst { it.isChecked }

    override fun convert(holder: BaseViewHolder, item: CouponsInfo) {
        with(holder) {
            // %.0f shows whole units only, e.g. a jianMoney of 1000 shows as 10.
            setText(R.id.tv_money,
                Html.fromHtml("<small>￥</small><big>%.0f</big>".format(item.jianMoney / 100f)))
            setText(R.id.tv_rule, "满%.2f元可用".format(item.manMoney / 100f))
            setText(R.id.tv_name, item.ticketTitle)
            // Expiry is getTime in milliseconds plus ticketDay days, printed as date then
            // hour:minute; %<tR reuses the same argument.
            setText(R.id.tv_expiration, "有效期至%tF %<tR".format(Calendar.getInstance().apply {
                timeInMillis = item.getTime
                add(Calendar.DAY_OF_MONTH, item.ticketDay)
            }.time))

            setVisible(R.id.iv_mark, item.isChecked)
        }
    }
}
