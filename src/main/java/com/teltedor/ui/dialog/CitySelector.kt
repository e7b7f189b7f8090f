/*
 * Bottom dialog for picking one RouteCity from a non-cyclic PickerView. The city list travels in
 * the fragment arguments, and the callback is kept in the companion. The base class inflates
 * picker_text and wires the confirm button. Confirming passes the selected city to the callback
 * and dismisses the dialog.
 */
package com.teltedor.ui.dialog

import android.view.View
import androidx.core.os.bundleOf
import com.teltedor.R
import com.quabenix.common.model.RouteCity
import top.defaults.view.PickerView

class CitySelector : BaseBottomDialogFragment() {
    companion object {
        /**
         * One callback is shared by every instance; each newInstance call overwrites it, so only
         * the latest caller is notified.
         */
        private var onConfirm: (city: RouteCity) -> Unit = {}

        fun newInstance(list: List<RouteCity>, onConfirm: (city: RouteCity) -> Unit) =
            CitySelector().apply {
                CitySelector.onConfirm = onConfirm
                arguments = bundleOf("cities" to list)
            }
    }

    override var isShowConfirmButton: Boolean = true
    override val title: String = "选择城市"

    override fun initContentView(view: View) {
        val list = arguments?.getParcelableArrayList<RouteCity>("cities")
        requireView().findViewById<PickerView>(R.id.pickerView).setCyclic(false)
        requireView().findViewById<PickerView>(R.id.pickerView).setItems(list, null)

    }

    override fun onConfirmButtonClick() {
        val item = requireView().findViewById<PickerView>(R.id.pickerView).getSelectedItem(RouteCity::class.java)
        onConfirm(item)
        dismiss()
    }

    override fun bindContentView() = R.layout.picker_text
}
