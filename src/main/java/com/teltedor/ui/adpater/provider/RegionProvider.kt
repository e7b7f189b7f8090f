/*
 * Shows a region row's area text, and on tap hands the RegionNode and its adapter position to
 * clickAction; the list does not expand or collapse here.
 */
package com.teltedor.ui.adpater.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.domain.RegionNode
import com.teltedor.ui.adpater.CityListAdapter

class RegionProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = CityListAdapter.TYPE_REGION

    override val layoutId: Int
        get() = R.layout.item_region

    /**
     * When this is left null, taps do nothing.
     */
    var clickAction: ((RegionNode, Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        helper.setText(R.id.tvTitle, (item as RegionNode).area)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        clickAction?.invoke(data as RegionNode, position)
    }
}
