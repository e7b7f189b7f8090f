/*
 * Shows EvaluateLabelModel labels as check boxes. In indicator mode they are disabled and have no
 * click handler; otherwise each click copies the box's checked state into its model.
 */
package com.teltedor.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.model.EvaluateLabelModel

/**
 * 对标签的评价
 */
class EvaluateLabelsAdapter(list: MutableList<EvaluateLabelModel>?, private val isIndicator: Boolean = false) : BaseQuickAdapter<EvaluateLabelModel, BaseViewHolder>(
    R.layout.item_label, list) {

    init {
        if (!isIndicator)
            // The item's root view must be the CheckBox for this cast; its state is read after the
            // click has toggled it.
            setOnItemClickListener { _, view, position -> data[position].isChecked = (view as CheckBox).isChecked }
    }

    override fun convert(holder: BaseViewHolder, item: EvaluateLabelModel) {
        holder.setText(R.id.ctv_text, item.title)
        // Reset from the model on every bind because recycled boxes keep their previous checked
        // state.
        holder.getView<CheckBox>(R.id.ctv_text).isChecked = item.isChecked
        holder.setEnabled(R.id.ctv_text, !isIndicator)
    }
}
