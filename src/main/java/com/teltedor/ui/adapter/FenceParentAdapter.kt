/*
 * Lists cities, each row holding a nested list of that city's fences. The nested adapter is built
 * anew on every bind and forwards fence taps to the lambda set through setOnChildAdapterClick.
 */
package com.teltedor.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.model.FenceInfo
import com.teltedor.model.InterCityCityInfo

/**
 * The service areas (fences) of each city under the city's name; a tap on a fence goes to the
 * child-click action.
 */
class FenceParentAdapter(list: List<InterCityCityInfo>) :
    BaseQuickAdapter<InterCityCityInfo, BaseViewHolder>(R.layout.item_fence_parent, list.toMutableList()) {

    /**
     * Defaults to doing nothing, so taps before a listener is set are ignored.
     */
    private var onChildClick: (FenceInfo) -> Unit = {}

    fun setOnChildAdapterClick(action: (FenceInfo) -> Unit) {
        onChildClick = action
    }

    override fun convert(holder: BaseViewHolder, item: InterCityCityInfo) {
        holder.setText(R.id.tv_city, item.cityName)
        // The listener reads onChildClick at tap time, so a listener set after binding still
        // applies to rows already shown.
        holder.getView<RecyclerView>(R.id.rv_fence).adapter =
            object : BaseQuickAdapter<FenceInfo, BaseViewHolder>(R.layout.item_region, item.fenceList.toMutableList()) {
                override fun convert(holder: BaseViewHolder, item: FenceInfo) {
                    holder.setText(R.id.tvTitle, item.fenceName)
                }
            }.apply { setOnItemClickListener { _, _, position -> onChildClick(data[position]) } }
    }
}
