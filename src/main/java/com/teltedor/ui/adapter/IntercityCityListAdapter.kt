package com.teltedor.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.model.InterCityCityInfo

/**
 * The cities served; the chosen one (isClickable) is shown in the accent colour.
 */
class IntercityCityListAdapter(list: List<InterCityCityInfo>) :
    BaseQuickAdapter<InterCityCityInfo, BaseViewHolder>(R.layout.item_region, list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: InterCityCityInfo) {
        holder.setText(R.id.tvTitle, item.cityName)
            .setTextColorRes(R.id.tvTitle, if (item.isClickable) R.color.colorAccent else R.color.textBlack)
    }

    /** Makes the city at [position] the chosen one. */
    fun setDefaultFirst(position: Int) {
        data.forEachIndexed { i, city -> city.isClickable = i == position }
    }
}
