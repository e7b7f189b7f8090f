/*
 * Shows a bottom-sheet picker with two gender entries and passes the chosen entry to a callback
 * when confirm is tapped. The callback lives in the companion object, so it is shared by every
 * instance. The picker is filled in initContentView, and confirm reads the selected item, invokes
 * the callback, then dismisses.
 */
package com.teltedor.ui.dialog

import android.view.View
import com.teltedor.R
import kotlinx.android.synthetic.main.picker_text.view.*
import top.defaults.view.PickerView

class GenderSelector : BaseBottomDialogFragment() {
    inner class Gender(val title: String, val code: Int) : PickerView.PickerItem {
        override fun getText(): String {
            return title
        }
    }

    companion object {
        /**
         * Starts as a no-op, and each newInstance call overwrites it, so the most recently created
         * dialog's callback is the one invoked.
         */
        private var onConfirm: ((Gender) -> Unit) = {}


        fun newInstance(onConfirm: (Gender) -> Unit): GenderSelector {
            val dialog = GenderSelector()
            GenderSelector.onConfirm = onConfirm
            return dialog
        }
    }

    override val title: String
        get() = "性别"

    override var isShowConfirmButton: Boolean = true

    override fun bindContentView(): Int = R.layout.picker_text

    override fun initContentView(view: View) {
        val genders = ArrayList<Gender>().apply {
            add(Gender("男", 0))
            add(Gender("女", 1))
        }
        requireView().apply {
            pickerView.isCyclic = false
            pickerView.setItems(genders, null)
        }
    }

    override fun onConfirmButtonClick() {
        val gender = requireView().pickerView.getSelectedItem(Gender::class.java)
        onConfirm.invoke(gender)
        dismiss()
    }
}
