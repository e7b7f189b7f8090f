/*
 * Lets the user tick trip remarks in a bottom sheet and, on confirm, writes the whole list back to
 * PreOrder.remarks. initContentView reuses that stored list when there is one, so earlier ticks
 * reappear. Otherwise it loads all remarks on the IO dispatcher and shows them once the call
 * succeeds. updateList builds the chip list and keeps the adapter, whose items the click listener
 * changes in place.
 */
package com.teltedor.ui.dialog

import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltedor.NetworkService
import com.teltedor.R
import com.teltedor.livedata.PreOrder
import com.quabenix.common.model.Remark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.dip

// 备注选择
class RemarkSelector : BaseBottomDialogFragment() {

    /* 备注列表 */
    private var remarkAdapter: RemarksAdapter? = null

    override val title: String = "请添加行程备注"
    override var isShowConfirmButton: Boolean = true


    override fun initContentView(view: View) {

        // A stored list carries the isChecked flags from the last confirm, so it is shown instead
        // of a fresh query.
        if (PreOrder.remarks.value != null) {
            updateList(PreOrder.remarks.value!!)
        } else {
            // 查询所有备注
            this.lifecycleScope.launch {
                val resp = withContext(Dispatchers.IO) {
                    NetworkService.api.queryAllRemarks()
                }

                // On failure nothing is shown and remarkAdapter stays null, so confirming leaves
                // PreOrder.remarks as it was.
                if (resp.isSuccess) {
                    updateList(resp.data)
                }
            }
        }
    }


    private fun updateList(remarks: List<Remark>) {
        val adapter = RemarksAdapter(remarks)
        this.requireView()
            .findViewById<RecyclerView>(R.id.rv_chips)
            .layoutManager = ChipsLayoutManager.newBuilder(this.context)
            .build()

        this.requireView()
            .findViewById<RecyclerView>(R.id.rv_chips)
            .addItemDecoration(
                SpacingItemDecoration(
                    this.requireActivity().dip(16),
                    this.requireActivity().dip(16)
                )
            )

        this.requireView()
            .findViewById<RecyclerView>(R.id.rv_chips)
            .adapter = adapter

        // Copies the CheckBox state into the Remark at that position, so the adapter's data holds
        // the selection that confirm publishes.
        adapter.setOnItemClickListener { _, view, position ->
            adapter.data[position].isChecked = (view as CheckBox).isChecked
        }

        this.remarkAdapter = adapter
    }


    override fun onConfirmButtonClick() {
        if (this.remarkAdapter != null) {
            // Publishes the full list, checked and unchecked alike, so the next opening restores
            // every tick.
            PreOrder.remarks.value = this.remarkAdapter!!.data
        }

        dismiss()
    }


    override fun bindContentView(): Int {
        return R.layout.dialog_select_remark
    }


    /**
     * toMutableList copies only the list; the Remark objects are shared, so ticks change the
     * caller's items too.
     */
    inner class RemarksAdapter(list: List<Remark>) :
        BaseQuickAdapter<Remark, BaseViewHolder>(R.layout.item_remark, list.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: Remark) {
            holder.setText(R.id.ctv_text, item.title)
            // Set from the item on every bind, so a recycled view never keeps another remark's
            // tick.
            holder.getView<CheckBox>(R.id.ctv_text).isChecked = item.isChecked
        }
    }
}
