/*
 * Lists RouteCity entries as item_region rows, showing only each entry's area. A starting list may
 * be passed to the constructor.
 */
package com.teltedor.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.model.RouteCity

class HotAreaListAdapter(list: MutableList<RouteCity>? = null): BaseQuickAdapter<RouteCity, BaseViewHolder>(R.layout.item_region,list) {
    override fun convert(holder: BaseViewHolder, item: RouteCity) {
        holder.setText(R.id.tvTitle,item.area)
    }
}
