/*
 * A bottom dialog that lists SubPositionModel entries in a non-cyclic PickerView and sends the
 * selected one to a callback when confirm is pressed. The list goes into the fragment arguments,
 * and the callback goes into a companion field.
 */
package com.teltedor.ui.dialog

import android.view.View
import androidx.core.os.bundleOf
import com.teltedor.R
import com.teltedor.domain.SubPositionModel
import top.defaults.view.PickerView

class AddressSelector : BaseBottomDialogFragment() {

    companion object {
        /**
         * Kept in the companion object, so it is shared by every instance, and each call to
         * newInstance replaces it. The default does nothing.
         */
        private var onConfirm:(positionModel: SubPositionModel) -> Unit = { _ -> }

        fun newInstance(list: List<SubPositionModel>, function: (positionModel: SubPositionModel) -> Unit): AddressSelector {
            val fragment = AddressSelector()
            onConfirm = function
            fragment.arguments = bundleOf("positions" to list)
            return fragment
        }
    }

    override var isShowConfirmButton: Boolean = true

    override fun initContentView(view: View) {
        val list = arguments?.getParcelableArrayList<SubPositionModel>("positions")
        requireView().findViewById<PickerView>(R.id.pickerView).apply {
            // With cycling turned off, the list stops at its first and last items.
            isCyclic = false
        }.setItems(list, object : PickerView.OnItemSelectedListener<SubPositionModel> {

            // Nothing is done when the selection changes; the choice is read only on confirm.
            override fun onItemSelected(selectedItem: SubPositionModel?) {
            }
        })
    }

    override fun onConfirmButtonClick() {
        // Reads whichever item is selected when confirm is pressed.
        val selectedItem = requireView().findViewById<PickerView>(R.id.pickerView).getSelectedItem(SubPositionModel::class.java)
        onConfirm(selectedItem)
    }

    override val title: String
        get() = "选择地址"

    override fun bindContentView(): Int {
        return R.layout.picker_text
    }
}
