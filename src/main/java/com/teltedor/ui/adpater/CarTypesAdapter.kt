/*
 * Shows ride types as cards with one selected at a time. A tap on another card moves
 * currentPosition and redraws the old and new rows, and convert styles each row by comparing its
 * position with currentPosition. updateCars replaces the list and selects the first card again,
 * and currentCarItem gives the caller the selected model.
 */
package com.teltedor.ui.adpater

import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.AlignmentSpan
import android.text.style.StyleSpan
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.model.ExpressPriceModel
import com.quabenix.imageloader.load
import org.jetbrains.anko.append
import org.jetbrains.anko.dip

class CarTypesAdapter : BaseQuickAdapter<ExpressPriceModel, BaseViewHolder>(R.layout.item_car_express) {
    /**
     * Index of the selected card; 0 selects the first card by default.
     */
    private var currentPosition = 0

    init {
        setOnItemClickListener { _, _, position ->
            if (position != currentPosition) {
                notifyItemChanged(currentPosition)
                currentPosition = position
                notifyItemChanged(currentPosition)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ExpressPriceModel) {
        holder.getView<ImageView>(R.id.iv_car).load(item.img)
        holder.setText(R.id.ctv_name, item.carTypeName)
        if (item.isTaxi) {
            // Taxi types get a two-line label instead of a price: the first line bold, 14dp and
            // centered, the second 10dp.
            val builder = SpannableStringBuilder()
            builder.append(
                "打表计费",
                AbsoluteSizeSpan(14, true),
                StyleSpan(Typeface.BOLD),
                AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)
            )
            builder.appendLine()
            builder.append(
                "请在下车前完成支付",
                AbsoluteSizeSpan(10, true)
            )
            holder.setText(R.id.tv_price, builder)
        } else {
            // wyPrice is in hundredths, e.g. 2350 becomes 23.50 in large text between small grey
            // affixes.
            holder.setText(R.id.tv_price, Html.fromHtml(String.format(
                "<font color='#666666'><small>约</small></font><big>%.2f</big><font color='#666666'><small>元</small></font>",
                item.wyPrice.div(100f)
            )))
        }
        val checkedView = holder.getView<CheckedTextView>(R.id.ctv_name)
        if (currentPosition == holder.adapterPosition) {
            checkedView.isChecked = true
            checkedView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            checkedView.isChecked = false
            checkedView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        // The selected card is raised and slightly enlarged, the others are dimmed
        val cardView = holder.itemView as CardView
        // Both branches set every property, so a recycled card never keeps the look of the other
        // state.
        if (currentPosition != holder.adapterPosition) {
            cardView.setCardBackgroundColor(Color.parseColor("#e6e6e6"))
            cardView.cardElevation = 0f
            cardView.alpha = 0.5f
            cardView.scaleX = 1f
            cardView.scaleY = 1f
        } else {
            cardView.setCardBackgroundColor(Color.WHITE)
            cardView.cardElevation = cardView.context.dip(2).toFloat()
            cardView.alpha = 1f
            cardView.scaleX = 1.05f
            cardView.scaleY = 1.05f
        }
    }

    fun updateCars(list: List<ExpressPriceModel>) {
        // Reset before setList so the selection starts at the new list's first item and
        // currentCarItem never reads an index left over from a longer list.
        currentPosition = 0
        setList(list)
    }

    fun currentCarItem(): ExpressPriceModel? {
        return if (data.isNotEmpty()) {
            data[currentPosition]
        } else {
            null
        }
    }
}
