/*
 * Shows the remarks from its arguments as check boxes laid out as chips. RemarksCheckAdapter
 * writes each tap into the Remarks objects, and confirming passes the names of the checked ones to
 * onGranted and then closes the dialog.
 */
package com.teltedor.ui.dialog

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.teltedor.R
import com.teltedor.model.domain.Remarks
import com.teltedor.ui.adapter.RemarksCheckAdapter

/**
 * Picks remarks of a parcel from the given list; confirming hands the checked names to onGranted.
 */
class RemarkDialog : BaseBottomDialogFragment() {
    override val title: String = "留言"
    override var isShowConfirmButton: Boolean = true

    /**
     * Defaults to ignoring the result when onGranted was not called.
     */
    private var granted: (List<String>) -> Unit = {}
    /**
     * Lazy, so the adapter and onConfirmButtonClick share the same objects and the confirm sees
     * the adapter's check changes.
     */
    private val remarks by lazy { requireArguments().getParcelableArrayList<Remarks>("remarks").orEmpty() }

    companion object {
        /**
         * A null list becomes empty; remarks checked beforehand start checked.
         */
        fun newInstance(remarks: List<Remarks>?) =
            RemarkDialog().apply { arguments = bundleOf("remarks" to ArrayList(remarks.orEmpty())) }
    }

    fun onGranted(action: (List<String>) -> Unit) {
        granted = action
    }

    fun show(manager: FragmentManager) = show(manager, null)

    override fun initContentView(view: View) {
        view.findViewById<RecyclerView>(R.id.rv_chips).apply {
            layoutManager = ChipsLayoutManager.newBuilder(context).build()
            adapter = RemarksCheckAdapter(remarks)
        }
    }

    override fun onConfirmButtonClick() {
        granted(remarks.filter { it.isChecked }.map { it.name })
        dismiss()
    }

    override fun bindContentView() = R.layout.dialog_select_remark
}
