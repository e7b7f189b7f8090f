/*
 * Bottom-sheet text box for editing an item description. newInstance stores the current text under
 * "material", initContentView prefills the field with it, and confirm posts the trimmed text as a
 * "material" event before dismissing.
 */
package com.teltedor.ui.dialog

import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import com.teltedor.R
import com.quabenix.common.sendEvent

class MaterialInputBox : BaseBottomDialogFragment() {
    override val title: String
        get() = "物品信息"
    override var isShowConfirmButton: Boolean = true

    override fun bindContentView(): Int = R.layout.input_box_material

    override fun initContentView(view: View) {
        requireView().findViewById<EditText>(R.id.et_material).setText(arguments?.getString("material"))
    }

    override fun onConfirmButtonClick() {
        requireView().findViewById<EditText>(R.id.et_material).apply {
            // A blank field is still sent, as an empty string after trimming.
            sendEvent("material", text.toString().trim())
        }
        dismiss()
    }

    companion object {

        fun newInstance(material: String?): MaterialInputBox {
            return MaterialInputBox().apply {
                arguments = bundleOf("material" to material)
            }
        }
    }
}
