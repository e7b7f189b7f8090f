/*
 * Builder gathers the title, message and button text into the arguments, and the action into
 * onPositive, before showing. The base class then shows the title, and initContentView puts the
 * message and button text into the views.
 */
package com.teltedor.ui.dialog

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.teltedor.R

/**
 * A question at the bottom of the screen with one confirming button; Builder sets its texts.
 */
class BottomAlertDialog : BaseBottomDialogFragment() {
    private var onPositive: (() -> Unit)? = null

    override val title: CharSequence
        get() = requireArguments().getString("title").orEmpty()

    override var isShowConfirmButton: Boolean = true

    override fun bindContentView(): Int = R.layout.dialog_bottom_message

    /**
     * The content view is cast to TextView, so dialog_bottom_message must have one as its root;
     * the confirm button is looked up in the whole fragment view rather than in view.
     */
    override fun initContentView(view: View) {
        (view as TextView).text = requireArguments().getString("message")
        requireView().findViewById<Button>(R.id.btn_confirm).text = requireArguments().getString("positive")
    }

    override fun onConfirmButtonClick() {
        // With no action set, confirming only closes the dialog.
        onPositive?.invoke()
        dismiss()
    }

    fun onPositive(action: () -> Unit): BottomAlertDialog {
        onPositive = action
        return this
    }

    class Builder {
        /**
         * Texts left unset go out as empty strings.
         */
        private var title = ""
        private var message = ""
        private var positive = ""
        private var action: (() -> Unit)? = null

        fun setTitle(title: String) = apply { this.title = title }

        fun setMessage(message: String) = apply { this.message = message }

        fun setPositiveButton(text: String, action: (() -> Unit)? = null) = apply {
            positive = text
            this.action = action
        }

        fun show(manager: FragmentManager): BottomAlertDialog {
            val dialog = BottomAlertDialog()
            dialog.arguments = bundleOf("title" to title, "message" to message, "positive" to positive)
            dialog.onPositive = action
            dialog.show(manager, null)
            return dialog
        }
    }
}
