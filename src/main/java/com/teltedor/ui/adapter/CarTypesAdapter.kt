/*
 * Shows ExpressPriceModel quotes as cards with a single selection held in currentPosition. An item
 * click moves the selection and redraws only the old and new rows. convert styles the selected
 * card white, bold, raised and enlarged, and every other card grey, flat and half-transparent.
 * updateCars resets the selection to the first item before swapping the list, and currentCarItem
 * returns the selected entry.
 */
package com.teltedor.ui.adapter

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

/**
 * 报价界面的价格表
 */
class CarTypesAdapter : BaseQuickAdapter<ExpressPriceModel, BaseViewHolder>(R.layout.item_car_express, null) {
    /**
     * Index into data of the selected quote; starts at the first item.
     */
    private var currentPosition = 0

    init {
        setOnItemClickListener { _, _, position ->
            if (position != currentPosition) {
                // Notifying the old row before reassigning makes both the old and new rows rebind
                // with the new state.
                notifyItemChanged(currentPosition)
                currentPosition = position
                notifyItemChanged(currentPosition)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ExpressPriceModel) {
        with(holder) {
            getView<ImageView>(R.id.iv_car).load(item.img)
            setText(R.id.ctv_name, item.carTypeName)
            //打表没有费用，改为显示提示
            if (item.isTaxi) {
                // Metered taxis have no fixed price, so the price view shows two lines: a bold
                // 14dp centred heading and a 10dp note; the true flag makes the sizes dip.
                val builder = SpannableStringBuilder()
                builder.append("打表计费", AbsoluteSizeSpan(14, true), StyleSpan(Typeface.BOLD),
                        AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER))
                builder.appendLine()
                builder.append("请在下车前完成支付", AbsoluteSizeSpan(10, true))
                setText(R.id.tv_price, builder)
            } else {
                // wyPrice is divided by 100, e.g. 1234 becomes 12.34 shown large between grey
                // small text.
                setText(R.id.tv_price, Html.fromHtml(
                    "<font color='#666666'><small>约</small></font><big>%.2f</big><font color='#666666'><small>元</small></font>".format(item.wyPrice / 100f)
                ))
            }

            val textView = getView<CheckedTextView>(R.id.ctv_name)
            // The selected row is found by comparing this holder's position with currentPosition.
            if (currentPosition == adapterPosition)
            {
                textView.isChecked = true
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            else {
                textView.isChecked = false
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            // The cast requires the root of item_car_express to be a CardView, or it throws.
            val cardView = itemView as CardView
            if (currentPosition !=  adapterPosition){
                cardView.run {
                    // Every property is set in both branches because recycled cards keep their
                    // previous look.
                    setCardBackgroundColor(Color.parseColor("#e6e6e6"))
                    cardElevation = 0f
                    alpha = 0.5f
                    scaleX = 1f
                    scaleY = 1f
                }
            } else
                cardView.run {
                    setCardBackgroundColor(Color.WHITE)
                    // 2dp is converted to pixels for the elevation.
                    cardElevation = context.dip(2).toFloat()
                    alpha = 1f
                    scaleX = 1.05f
                    scaleY = 1.05f
                }
        }
    }

    fun updateCars(list: Collection<ExpressPriceModel>?) {
        // Resetting before setList makes the new list's first item selected.
        currentPosition = 0
        setList(list)
    }

    /**
     * Returns null when the list is empty instead of indexing it.
     */
    fun currentCarItem() = if (data.isNotEmpty()) data[currentPosition] else null
}
