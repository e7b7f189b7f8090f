/*
 * Binds each CarTypeModel to an item_car_info row with name, estimated price, a car picture and
 * coupon text. Money fields are divided by 100 for display, so a couponFee of 2350 shows as 23.50.
 */
package com.teltedor.ui.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.model.CarTypeModel

class CarOptionAdapter(list: MutableList<CarTypeModel>? = null) :
    BaseQuickAdapter<CarTypeModel, BaseViewHolder>(R.layout.item_car_info, list) {
    override fun convert(holder: BaseViewHolder, item: CarTypeModel) {
        with(holder) {
            setText(R.id.tv_name, item.title)
            // The estimate_amount resource is used as a format string, and the result is parsed as
            // HTML so markup in it can style the figure.
            setText(
                R.id.tv_price,
                Html.fromHtml(context.getString(R.string.estimate_amount).format(item.price / 100f))
            )
            setImageResource(
                R.id.iv_car,
                if (item.seatNum <= 5) R.drawable.ic_car_small else R.drawable.ic_car_middle
            )
            setText(
                R.id.tv_coupons,
                if (item.couponFee > 0) "优惠券可抵扣%.2f元".format(item.couponFee / 100f) else context.getString(
                    R.string.no_coupons_available
                )
            )
        }
    }
}
