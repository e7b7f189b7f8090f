/*
 * Shows cancel reasons as a single-choice list. A tap moves the checked position and redraws the
 * old and new rows, and binding the checked row records its reason.
 */
package com.teltedor.ui.adpater

import androidx.appcompat.widget.AppCompatCheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.util.setOnClickListenerWithDelay
import com.quabenix.common.model.CancelReason

class CancelReasonsAdapter : BaseQuickAdapter<CancelReason, BaseViewHolder>(R.layout.item_cancel_reason) {
    /**
     * Starts at 0, so the first reason is checked before any tap.
     */
    private var checkedPosition = 0
    var checkedReason: CancelReason? = null

    override fun convert(helper: BaseViewHolder, item: CancelReason) {
        if (checkedPosition == helper.adapterPosition) {
            // checkedReason is set only here, so it follows a tap once the notify below rebinds
            // the new row.
            checkedReason = item
        }
        helper.setText(R.id.tv_reason, item.info)
            .getView<AppCompatCheckedTextView>(R.id.tv_reason).isChecked = checkedPosition == helper.adapterPosition
        helper.itemView.setOnClickListenerWithDelay {
            notifyItemChanged(checkedPosition)
            checkedPosition = helper.adapterPosition
            notifyItemChanged(checkedPosition)
        }
    }
}
