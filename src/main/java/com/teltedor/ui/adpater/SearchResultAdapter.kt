/*
 * Shows each RouteCity as an item_city_info row, with the area name when isArea is true and the
 * city name otherwise.
 */
package com.teltedor.ui.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.model.RouteCity

class SearchResultAdapter : BaseQuickAdapter<RouteCity, BaseViewHolder>(R.layout.item_city_info) {

    override fun convert(holder: BaseViewHolder, item: RouteCity) {
        holder.setText(R.id.tv_region_name, if (item.isArea) item.area else item.city)
    }

}
