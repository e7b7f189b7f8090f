/*
 * Binds carpool orders to rows with the passenger's details and the trip's route, seats and
 * departure time.
 */
package com.teltedor.ui.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.formatPopular
import com.quabenix.common.model.OrderInfo
import java.util.Date

class CarpoolListAdapter(list: MutableList<OrderInfo>?) :
    BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_carpool, list) {

    /**
     * pretime is read as epoch milliseconds by Date; rows show avatar, name, seats left, start and
     * end cities, car type and departure time.
     */
    override fun convert(holder: BaseViewHolder, item: OrderInfo) {
        // userInfo must be non-null, or the !! throws; sex 1 gives the female avatar, and any
        // other value, or null read as 2, gives the male one.
        holder.setImageResource(R.id.iv_avatar, when (item.userInfo!!.sex ?: 2) {
            1 -> R.drawable.ic_avatar_female
            else -> R.drawable.ic_avatar_male
        })
            .setText(R.id.tv_name, item.userInfo!!.nickName)
            .setText(
                R.id.tv_surplus,
                String.format(context.getString(R.string.person_left), item.surplusSeatNum)
            )
            .setText(R.id.tv_start, item.startCityName)
            .setText(R.id.tv_end, item.endCityName)
            .setText(R.id.tv_seat, item.carTypeName)
            .setText(
                R.id.tv_time,
                String.format(
                    context.getString(R.string.departure_time),
                    Date(item.pretime).formatPopular(context.resources)
                )
            )
    }
}
