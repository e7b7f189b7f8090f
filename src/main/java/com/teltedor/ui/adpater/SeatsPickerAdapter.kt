/*
 * Shows SeatModel items as item_seat cells and, unless the mode is MODE_INDICATOR, lets the user
 * toggle seats by tapping them. A tap flips isOwner on that seat, rebinds its row and passes every
 * owned, unused seat to the callback set through setOnSeatCheckedListener. convert works out each
 * cell's tint, elevation, labels and price from isUsed, isOwner, seatKey and the mode. The mode is
 * fixed at construction, and taps are reported only after a callback has been set.
 */
package com.teltedor.ui.adpater

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.formatMoneyString
import com.quabenix.common.model.SeatModel

/**
 * 座位Adapter
 */
class SeatsPickerAdapter(private val mode: PickerMode = PickerMode.MODE_INDICATOR) :
    BaseQuickAdapter<SeatModel, BaseViewHolder>(R.layout.item_seat) {

    /**
     * 回调 已选座位列表
     */
    private var onSeatChecked: ((List<SeatModel>) -> Unit)? = null

    /**
     * MODE_INDICATOR installs no click handler and hides prices on free seats; in MODE_JOIN every
     * used seat except a "mian" seat is drawn as sold, even when isOwner is 1.
     */
    enum class PickerMode {
        MODE_INDICATOR,
        MODE_CREATE,
        MODE_JOIN
    }

    /**
     * The click handler is added once, at construction, so the mode passed in decides for good
     * whether seats can be toggled.
     */
    init {
        if (mode != PickerMode.MODE_INDICATOR) {
            setOnItemClickListener { _, _, position ->
                data[position].isOwner = if (data[position].isOwner == 1) {
                    0
                } else {
                    1
                }
                notifyItemChanged(position)

                // The list is rebuilt from all data on every tap, so with A owned and unused, B
                // owned and used, and C free, the callback gets [A].
                val seats = data.filter { item -> item.isOwner == 1 && item.isUsed == 0 }

                onSeatChecked?.invoke(seats)
            }
        }
    }

    fun setOnSeatCheckedListener(action: (List<SeatModel>) -> Unit) {
        onSeatChecked = action
    }

    /**
     * Every branch sets or clears tint, elevation, labels and price visibility, because a recycled
     * holder still carries the previous seat's look.
     */
    override fun convert(holder: BaseViewHolder, item: SeatModel) {
        holder.setText(R.id.tv_name, item.seatName)
        if (item.isUsed == 0) {
            holder.itemView.isClickable = true
            holder.setGone(R.id.tv_state, false)
            holder.setGone(R.id.tv_money, false)
            // Indicator mode removes both the price background and the price text, so a free seat
            // shows no price.
            if (mode == PickerMode.MODE_INDICATOR) {
                holder.getView<View>(R.id.tv_money).background = null
                holder.setText(R.id.tv_money, null)
            }
            else {
                holder.getView<View>(R.id.tv_money).setBackgroundResource(R.drawable.bg_fillet_blue)
                // The price goes into the how_much string through formatMoneyString, and a null
                // price reaches it as a null argument.
                holder.setText(R.id.tv_money, context.getString(R.string.how_much, item.price?.formatMoneyString()).format())
            }
            if (item.isOwner == 1) {
                holder.itemView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00c71b"))
                holder.itemView.elevation = 10f
                holder.setGone(R.id.iv_check_mark, false)
                holder.setText(R.id.tv_state, "我的")
            }
            else {
                holder.itemView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#26A5FF"))
                holder.itemView.elevation = 0f
                holder.setGone(R.id.iv_check_mark, true)
                holder.setText(R.id.tv_state, "可选")
            }
        }
        else {
            holder.itemView.isClickable = false
            holder.getView<View>(R.id.tv_money).background = null
            // A "mian" seat gets a grey tint with its state, check mark and price hidden, whatever
            // the mode or isOwner value.
            if (item.seatKey == "mian") {
                holder.setGone(R.id.iv_check_mark, true)
                holder.setGone(R.id.tv_state, true)
                holder.setText(R.id.tv_state, "")
                holder.itemView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#CCCCCC"))
                holder.itemView.elevation = 0f
                holder.setGone(R.id.tv_money, true)
            }
            else {
                // Outside MODE_JOIN a used seat with isOwner 1 looks owned: in MODE_CREATE it gets
                // a check mark, the label "我的", a green tint and elevation 10. Any other used seat
                // gets "已售" with red and no elevation.
                holder.setVisible(R.id.iv_check_mark, mode != PickerMode.MODE_JOIN && item.isOwner == 1)
                holder.setGone(R.id.tv_state, false)
                holder.setText(R.id.tv_state, if (mode == PickerMode.MODE_JOIN || item.isOwner != 1) "已售" else "我的")
                // A sold seat shows no price; a recycled holder may still carry another seat's.
                holder.setText(R.id.tv_money, null)
                // Elevation is set inside each branch, as a side effect, while the if-expression
                // yields the tint.
                holder.itemView.backgroundTintList = if (mode != PickerMode.MODE_JOIN && item.isOwner == 1) {
                    holder.itemView.elevation = 10f
                    ColorStateList.valueOf(Color.parseColor("#00c71b"))
                }
                else {
                    holder.itemView.elevation = 0f
                    ColorStateList.valueOf(Color.parseColor("#FF4D4D"))
                }
                holder.setGone(R.id.tv_money, false)
            }
        }
    }
}
