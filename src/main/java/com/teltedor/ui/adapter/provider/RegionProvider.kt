/*
 * Binds region nodes in a node-tree list to item_region rows that show the area text, and passes
 * row taps to an optional callback set by the owner.
 */
package com.teltedor.ui.adapter.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.domain.RegionNode

class RegionProvider : BaseNodeProvider() {
    /**
     * Receives the tapped node and its adapter position; while it is null, taps do nothing.
     */
    var clickAction: ((RegionNode, Int) -> Unit)? = null

    override val layoutId: Int
        get() = R.layout.item_region

    override val itemViewType: Int
        get() = 2

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val regionNode = item as RegionNode
        helper.setText(R.id.tvTitle, regionNode.area)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        clickAction?.invoke(data as RegionNode, position)
    }
}
