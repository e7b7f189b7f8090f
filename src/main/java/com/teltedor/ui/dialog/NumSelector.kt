/*
 * Bottom dialog that lists the numbers 1 to num as radio rows. The starting choice comes from the
 * arguments, and the adapter keeps track of the one checked row. Confirm writes the chosen count
 * to PreOrder.selectedNum and closes the dialog.
 */
package com.teltedor.ui.dialog

import android.view.View
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.R
import com.teltedor.livedata.PreOrder

class NumSelector : BaseBottomDialogFragment() {

    override val title: String = "请选择出行人数"

    override var isShowConfirmButton: Boolean = true

    override fun initContentView(view: View) {
        val num = requireArguments().getInt("num")
        val select = requireArguments().getInt("select")
        val list = (1..num).map { it.toString() }
        val adapter = NumAdapter(list.toMutableList())
        view.findViewById<RecyclerView>(R.id.rv_num).adapter = adapter
        // Maps the wanted value to its row. For example, num=3 and select=2 give rows "1","2","3"
        // and index 1. A select outside 1..num gives -1, so no row is checked.
        adapter.select(adapter.data.indexOf(select.toString()))
    }

    override fun onConfirmButtonClick() {
        val adapter = view?.findViewById<RecyclerView>(R.id.rv_num)?.adapter as NumAdapter
        PreOrder.selectedNum.value = adapter.selectedNum()
        dismiss()
    }

    override fun bindContentView(): Int = R.layout.selector_num

    companion object {
        fun newInstance(num: Int, select: Int = 1): NumSelector {
            return NumSelector().apply {
                arguments = bundleOf(
                    "num" to num,
                    "select" to select
                )
            }
        }
    }

    private class NumAdapter(num: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_num, num) {

        /**
         * Zero-based row index. The rows hold 1..num in order, so the chosen count is this value
         * plus one.
         */
        private var selectedPosition = 0

        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.rb_num, item)
            helper.getView<RadioButton>(R.id.rb_num).isChecked =
                selectedPosition == helper.adapterPosition
            helper.itemView.setOnClickListener {
                select(helper.adapterPosition)
            }
        }

        fun select(position: Int) {
            // The old row is refreshed first so its button redraws unchecked, then the new row
            // redraws checked.
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            notifyItemChanged(position)
        }

        fun selectedNum(): Int {
            // With index -1 (no row checked) this returns 0.
            return selectedPosition + 1
        }
    }
}
