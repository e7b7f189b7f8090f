/*
 * Lists hot route cities by their area text in the item_region layout, one item per RouteCity.
 */
package com.teltedor.ui.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.model.RouteCity

class HotCityListAdapter(list: List<RouteCity>) : BaseQuickAdapter<RouteCity, BaseViewHolder>(R.layout.item_region, list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: RouteCity) {
        holder.setText(R.id.tvTitle, item.area)
    }


}
