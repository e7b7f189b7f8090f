/*
 * Binds OrderInfo carpool entries to item_carpool rows: avatar, nickname, seats left, start and
 * end city, car type and departure time.
 */
package com.teltedor.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.formatPopular
import com.quabenix.common.model.OrderInfo
import java.util.Date

/**
 * 发布订单运送列表
 */
class CarpoolListAdapter(list: MutableList<OrderInfo>?) : BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_carpool, list) {

    override fun convert(holder: BaseViewHolder, item: OrderInfo) {
        // Elvis binds tighter than ==, so a null sex counts as 2; only sex 1 gets the female
        // avatar. userInfo!! throws if an order has no userInfo.
        holder.setImageResource(R.id.iv_avatar, if (item.userInfo!!.sex ?: 2 == 1)
            R.drawable.ic_avatar_female else R.drawable.ic_avatar_male)
            .setText(R.id.tv_name, item.userInfo!!.nickName)
            .setText(R.id.tv_surplus, context.getString(R.string.person_left).format(item.surplusSeatNum))
            .setText(R.id.tv_start, item.startCityName)
            .setText(R.id.tv_end, item.endCityName)
            .setText(R.id.tv_seat, item.carTypeName)
            .setText(R.id.tv_time, context.getString(R.string.departure_time).format(Date(item.pretime).formatPopular(context.resources)))
    }
}
