/*
 * Shows saved history entries by name and phone; unlike the other adapters here, it hands the
 * caller's list to the base class without toMutableList.
 */
package com.teltedor.ui.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.db.HistoryInfo

class HistoryAdapter(list: MutableList<HistoryInfo>) : BaseQuickAdapter<HistoryInfo, BaseViewHolder>(R.layout.item_history, list) {

    override fun convert(holder: BaseViewHolder, item: HistoryInfo) {
        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_phone, item.phone)
    }

}
