/*
 * Shows a letter heading row with its title, and on tap hands the TitleNode and its adapter
 * position to clickAction; the list does not expand or collapse here.
 */
package com.teltedor.ui.adpater.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.domain.TitleNode
import com.teltedor.ui.adpater.CityListAdapter

class TitleProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = CityListAdapter.TYPE_TITLE

    override val layoutId: Int
        get() = R.layout.item_letter_head

    /**
     * When this is left null, taps do nothing.
     */
    var clickAction: ((TitleNode, Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        helper.setText(R.id.tv_letter, (item as TitleNode).title)
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        clickAction?.invoke(data as TitleNode, position)
    }
}
