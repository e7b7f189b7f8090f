/*
 * Shows a seat grid in which each SeatModel is drawn according to its isUsed and isOwner flags.
 * Outside MODE_INDICATOR, a tap flips isOwner in the adapter's data, rebinds that row and reports
 * every owned, unsold seat to an optional listener. convert reads the same flags back, so the data
 * list is the state the click handler and the binding share. The mode also decides whether prices
 * show and whether sold seats may appear as the user's.
 */
package com.teltedor.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.quabenix.common.formatMoneyString
import com.quabenix.common.model.SeatModel

class SeatsPickerAdapter(
    private val mode: PickerMode = PickerMode.MODE_INDICATOR
) : BaseQuickAdapter<SeatModel, BaseViewHolder>(R.layout.item_seat) {

    /**
     * Holds at most one listener, and each call to setOnSeatCheckedListener replaces the previous
     * one.
     */
    private var onSeatChecked: ((List<SeatModel>) -> Unit)? = null

    fun setOnSeatCheckedListener(action: (List<SeatModel>) -> Unit){
        this.onSeatChecked = action
    }

    init {
        if (mode != PickerMode.MODE_INDICATOR){
            // The click handler is installed once at construction, and mode is a val, so
            // MODE_INDICATOR never gets click handling.
            setOnItemClickListener { _, _, position ->
                data[position].isOwner = if (data[position].isOwner == 1) 0 else 1
                notifyItemChanged(position)
                // The reported list is rebuilt from all the data on each tap. For example, seats
                // with (isOwner, isUsed) of (1,0), (1,1) and (0,0) report only the first.
                val checked = mutableListOf<SeatModel>()
                data.forEach {
                    if (it.isOwner == 1 && it.isUsed == 0){
                        checked.add(it)
                    }
                }
                // With no listener set, the toggle still changes the data and redraws the row.
                onSeatChecked?.invoke(checked)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: SeatModel) {
        holder.setText(R.id.tv_name,item.seatName)
        // isUsed 0 takes the selectable branch, and every other value takes the sold branch.
        when(item.isUsed){
            0 -> {
                //可选座位
                holder.itemView.isClickable = true
                holder.setGone(R.id.tv_state,false)
                holder.setGone(R.id.tv_money,false)
                // Indicator mode clears the price text and its background but leaves tv_money
                // visible and empty. The other modes show the formatted price on the blue
                // background.
                if (mode == PickerMode.MODE_INDICATOR) {
                    holder.getView<View>(R.id.tv_money).background = null
                    holder.setText(R.id.tv_money, null)
                }else{
                    holder.getView<View>(R.id.tv_money).setBackgroundResource(R.drawable.bg_fillet_blue)
                    holder.setText(R.id.tv_money,String.format(context.getString(R.string.how_much, item.price?.formatMoneyString())))
                }
                // An owned open seat is tinted green, raised to elevation 10 and checked.
                // Otherwise it is tinted blue, flat and unchecked. Both branches set every
                // property so that nothing carries over from a recycled holder.
                if (item.isOwner == 1){
                    holder.itemView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#00c71b"))
                    holder.itemView.elevation = 10f
                    holder.setGone(R.id.iv_check_mark, false)
                    holder.setText(R.id.tv_state,"我的")
                }else {
                    holder.itemView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#26A5FF"))
                    holder.itemView.elevation = 0f
                    holder.setGone(R.id.iv_check_mark, true)
                    holder.setText(R.id.tv_state,"可选")
                }
            }
            else ->{
                //已卖座位
                holder.itemView.isClickable = false
                holder.getView<View>(R.id.tv_money).background = null
                // A sold seat whose seatKey equals the literal "mian" is tinted grey and flat,
                // with the check mark, state and price all hidden.
                if (item.seatKey == "mian"){
                    holder.setGone(R.id.iv_check_mark, true)
                    holder.setGone(R.id.tv_state,true)
                    holder.setText(R.id.tv_state,"")
                    holder.itemView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#CCCCCC"))
                    holder.itemView.elevation = 0f
                    holder.setGone(R.id.tv_money,true)
                }else {
                    // Outside MODE_JOIN, a sold seat the user owns is shown as theirs. In
                    // MODE_JOIN, or when the seat is not owned, it gets the sold label.
                    holder.setVisible(R.id.iv_check_mark,  if (mode != PickerMode.MODE_JOIN && item.isOwner == 1) true else false)
                    holder.setGone(R.id.tv_state,false)
                    holder.setText(R.id.tv_state,if (mode != PickerMode.MODE_JOIN && item.isOwner == 1) "我的" else "已售")
                    // A sold seat shows no price; a recycled holder may still carry another seat's.
                    holder.setText(R.id.tv_money, null)
                    // Elevation is set inside each branch while the tint is that branch's result,
                    // so the two always match.
                    holder.itemView.backgroundTintList = if (mode != PickerMode.MODE_JOIN && item.isOwner == 1) {
                        holder.itemView.elevation = 10f
                        ColorStateList.valueOf(Color.parseColor("#00c71b"))
                    } else {
                        holder.itemView.elevation = 0f
                        ColorStateList.valueOf(Color.parseColor("#FF4D4D"))
                    }
                    holder.setGone(R.id.tv_money, false)
                }
            }
        }
    }


    /**
     * The mode is fixed at construction. Only MODE_INDICATOR disables clicks and hides open-seat
     * prices, and only MODE_JOIN keeps sold seats from showing as the user's.
     */
    enum class PickerMode{
        /**
         * 指示器模式用于显示座位信息
         */
        MODE_INDICATOR,
        /**
         * 创建车座是使用
         */
        MODE_CREATE,
        /**
         * 乘客购票使用
         */
        MODE_JOIN
    }
}
