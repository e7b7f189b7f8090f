/*
 * Lists PoiInfo entries in two layouts chosen by each item's type. Type 1 shows title and address;
 * type 2 shows only the address, placed in the title view.
 */
package com.teltedor.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.domain.PoiInfo

class AddressAdapter : BaseMultiItemQuickAdapter<PoiInfo, BaseViewHolder>() {
    init {
        addItemType(1, R.layout.item_address)
        addItemType(2, R.layout.item_sub_address)
    }

    override fun convert(holder: BaseViewHolder, item: PoiInfo) {
        // Rows of any other view type are left unbound.
        when (holder.itemViewType) {
            1 -> {
                holder.setText(R.id.tvTitle,item.title)
                holder.setText(R.id.tvAddress,item.address)
            }
            2 -> holder.setText(R.id.tvTitle,item.address)
        }
    }
}
