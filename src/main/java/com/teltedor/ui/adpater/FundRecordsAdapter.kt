/*
 * Shows fund records with type 0 as an expense and type 1 as income; any other type shows an empty
 * label.
 */
package com.teltedor.ui.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.domain.FundModel
import java.util.Date

class FundRecordsAdapter(list: List<FundModel>?) : BaseQuickAdapter<FundModel, BaseViewHolder>(R.layout.item_fund, list?.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: FundModel) {
        val type = when (item.type) {
            0 -> "支出"
            1 -> "收入"
            else -> ""
        }
        holder.setText(R.id.tv_type, type)
        // Type 0 gets "-" and every other type gets "+", e.g. money 1999 of type 0 shows "-19.99".
        holder.setText(R.id.tv_fund, String.format("${if (item.type == 0) "-" else "+"}%.2f", item.money / 100.0))
        // createTime is epoch millis and %<tR reuses the same date, giving "yyyy-MM-dd HH:mm".
        holder.setText(R.id.tv_time, String.format("%tF %<tR", Date(item.createTime)))
            .setText(R.id.tv_detail, item.detail)
    }

}
