/*
 * Shows address suggestions in two row styles chosen by each item's view type: type 1 shows title
 * and address, type 2 shows only the address.
 */
package com.teltedor.ui.adpater

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.domain.PoiInfo

/**
 * Starts with no data; items arrive later through the base adapter.
 */
class AddressAdapter : BaseMultiItemQuickAdapter<PoiInfo, BaseViewHolder>(null) {
    init {
        addItemType(1, R.layout.item_address)
        addItemType(2, R.layout.item_sub_address)
    }

    override fun convert(holder: BaseViewHolder, item: PoiInfo) {
        when (holder.itemViewType) {
            1 ->
                holder.setText(R.id.tvTitle, item.title)
                    .setText(R.id.tvAddress, item.address)
            2 ->
                holder.setText(R.id.tvTitle, item.address)
        }
    }
}
