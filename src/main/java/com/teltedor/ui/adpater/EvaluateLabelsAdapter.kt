/*
 * Shows labels as check boxes. In editable mode a tap copies the box's state into the model. In
 * indicator mode no listener is set and the boxes are disabled, so they only display.
 */
package com.teltedor.ui.adpater

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.model.EvaluateLabelModel

class EvaluateLabelsAdapter(list: List<EvaluateLabelModel>, private val isIndicator: Boolean = false) :
    BaseQuickAdapter<EvaluateLabelModel, BaseViewHolder>(R.layout.item_label, list.toMutableList()) {

    init {
        if (!isIndicator) {
            setOnItemClickListener { adapter, view, position ->
                data[position].isChecked = (view as CheckBox).isChecked
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: EvaluateLabelModel) {
        holder.setText(R.id.ctv_text, item.title)
        // The state is set from the model on every bind so a reused view does not keep another
        // label's check.
        holder.getView<CheckBox>(R.id.ctv_text).isChecked = item.isChecked
        holder.setEnabled(R.id.ctv_text, !isIndicator)
    }

}
