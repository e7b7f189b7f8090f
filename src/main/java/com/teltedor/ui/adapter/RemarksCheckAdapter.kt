package com.teltedor.ui.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.model.domain.Remarks

/**
 * Check boxes over a list of choices; a tap writes the check into its Remarks.
 */
class RemarksCheckAdapter(list: List<Remarks>) :
    BaseQuickAdapter<Remarks, BaseViewHolder>(R.layout.item_remark, list.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: Remarks) {
        holder.getView<CheckBox>(R.id.ctv_text).apply {
            text = item.name
            isChecked = item.isChecked
            setOnClickListener { item.isChecked = isChecked }
        }
    }
}
