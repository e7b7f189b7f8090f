/*
 * Binds car type options to cards with name, estimated price, an icon chosen by seat count and a
 * coupon line.
 */
package com.teltedor.ui.adpater

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.model.CarTypeModel

class CarOptionAdapter(list: MutableList<CarTypeModel>? = null) :
    BaseQuickAdapter<CarTypeModel, BaseViewHolder>(R.layout.item_car_info, list) {

    override fun convert(holder: BaseViewHolder, item: CarTypeModel) {
        // Price and coupon fee are in hundredths, e.g. couponFee 850 prints 8.50; five seats or
        // fewer picks the small icon, and a fee of 0 or less shows the no-coupon text.
        holder.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_price, Html.fromHtml(String.format(context.getString(R.string.estimate_amount), item.price.div(100f))))
            .setImageResource(R.id.iv_car, if (item.seatNum <= 5) R.drawable.ic_car_small else R.drawable.ic_car_middle)
            .setText(R.id.tv_coupons, if (item.couponFee > 0)
                String.format("优惠券可抵扣%.2f元", item.couponFee.div(100f))
            else context.getString(R.string.no_coupons_available))
    }
}
