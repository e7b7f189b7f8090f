/*
 * Bottom dialog for picking one CarTypeModel from a non-cyclic PickerView. newInstance puts the
 * list into the arguments and stores the callback in the companion. The base class inflates
 * picker_text and calls initContentView to fill the picker. The confirm button then reaches
 * onConfirmButtonClick, which reads the selected item, passes it to the callback and dismisses.
 */
package com.teltedor.ui.dialog

import android.view.View
import androidx.core.os.bundleOf
import com.teltedor.R
import com.quabenix.common.model.CarTypeModel
import top.defaults.view.PickerView

class CarTypeSelector : BaseBottomDialogFragment() {
    companion object {
        /**
         * Kept in the companion, so one callback is shared by every instance; each newInstance
         * call replaces it and the latest one wins.
         */
        private var onConfirm: (model: CarTypeModel) -> Unit = {}

        fun newInstance(list: List<CarTypeModel>, onConfirm: (model: CarTypeModel) -> Unit) =
            CarTypeSelector().apply {
                CarTypeSelector.onConfirm = onConfirm
                arguments = bundleOf("carTypes" to list)
            }
    }

    override var isShowConfirmButton: Boolean = true
    override val title: String = "选择车型"

    override fun initContentView(view: View) {
        val list = arguments?.getParcelableArrayList<CarTypeModel>("carTypes")
        requireView().findViewById<PickerView>(R.id.pickerView).setCyclic(false)
        requireView().findViewById<PickerView>(R.id.pickerView).setItems(list, null)

    }

    override fun onConfirmButtonClick() {
        val item = requireView().findViewById<PickerView>(R.id.pickerView).getSelectedItem(CarTypeModel::class.java)
        onConfirm(item)
        dismiss()
    }

    override fun bindContentView() = R.layout.picker_text
}
