/*
 * Bottom dialog for entering a nickname: on confirm it reads the text field, rejects blank input
 * with a toast, and otherwise passes the text to the callback given to newInstance and closes
 * itself.
 */
package com.teltedor.ui.dialog

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.teltedor.R
import com.quabenix.common.toast

class NicknameEditor : BaseBottomDialogFragment() {
    override var isShowConfirmButton = true

    override fun bindContentView() = R.layout.view_text_edit

    override val title = "昵称"

    override fun initContentView(view: View) {
    }

    override fun onConfirmButtonClick() {
        val editText = view!!.findViewById<TextInputEditText>(R.id.et_name)
        val text = editText.text.toString()
        if (text.isBlank()) {
            toast("请输入昵称")
            return
        }
        onConfirm.invoke(text)
        dismiss()
    }

    companion object {
        /**
         * Kept in the companion rather than per instance, so any instance uses the callback from
         * the most recent newInstance call.
         */
        private var onConfirm: (text:String) -> Unit = {}
        fun newInstance(onConfirm: (text:String) -> Unit): NicknameEditor {
            NicknameEditor.onConfirm = onConfirm
            return NicknameEditor()
        }
    }

}
