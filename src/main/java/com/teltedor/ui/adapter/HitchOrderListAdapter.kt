/*
 * Binds each hitch order to one item_hitch_order row, filling in the driver, the car, the free
 * seats, the route, the plate and a departure time.
 */
package com.teltedor.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.domain.HitchOrderModel
import com.quabenix.common.formatPopular
import java.util.Date

class HitchOrderListAdapter : BaseQuickAdapter<HitchOrderModel, BaseViewHolder>(R.layout.item_hitch_order) {
    override fun convert(holder: BaseViewHolder, item: HitchOrderModel) {
        // The avatar is always the same drawable, and the rating is always the fixed text 5.0. The
        // car line joins color and model with a middle dot. pretime is wrapped in a Date,
        // formatted by formatPopular and inserted into the departure_time string.
        holder.setImageResource(R.id.iv_avatar, R.drawable.ic_avatar_male)
            .setText(R.id.tv_name, item.driverName)
            .setText(R.id.tv_car, item.carColor + "·" + item.carModel)
            .setText(R.id.tv_star, "5.0")
            .setText(R.id.tv_surplus, String.format("%s空座", item.passengerNum))
            .setText(R.id.tv_start, item.startLocation)
            .setText(R.id.tv_end, item.endLocation)
            .setText(R.id.tv_no, item.carNum)
            .setText(R.id.tv_time, String.format(context.getString(R.string.departure_time),
                Date(item.pretime).formatPopular(context.resources)))
    }

}
