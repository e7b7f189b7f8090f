/*
 * A bottom sheet with a fixed title and message that asks to confirm closing the account. Its
 * confirm button runs the action given to onPositive, which does nothing by default, then
 * dismisses.
 */
package com.teltedor.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.teltedor.R

/**
 * Asks the user to confirm closing their account.
 */
class UnSubscribeDialog : BaseBottomDialogFragment() {
    private var onPositive: () -> Unit = {}

    override val title: CharSequence
        get() = "注销账号"

    override var isShowConfirmButton: Boolean = true

    override fun bindContentView(): Int = R.layout.dialog_bottom_message

    override fun initContentView(view: View) {
        (view as TextView).text = "注销后将清除本机的登录信息，是否继续注销?"
    }

    override fun onConfirmButtonClick() {
        onPositive()
        dismiss()
    }

    /**
     * Returns the dialog, so it chains after newInstance and before show.
     */
    fun onPositive(action: () -> Unit): UnSubscribeDialog {
        onPositive = action
        return this
    }

    fun show(manager: FragmentManager) = show(manager, null)

    companion object {
        fun newInstance() = UnSubscribeDialog()
    }
}
