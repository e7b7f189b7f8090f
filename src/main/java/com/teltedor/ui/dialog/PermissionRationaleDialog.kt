/*
 * Shows a title-less dialog that back press and outside taps cannot close, so its yes button is
 * the only way out. The button runs the action given to onGranted and then dismisses the dialog.
 * Callers chain onGranted before showing it.
 */
package com.teltedor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatDialogFragment
import com.teltedor.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class PermissionRationaleDialog : AppCompatDialogFragment() {

    /**
     * Defaults to a no-op, so the button still closes the dialog when onGranted was never called.
     */
    private var granted: () -> Unit = {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog window is built, which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.PermissionDialogTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_permission_rationale, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val button = requireView().findViewById<Button>(R.id.btn_yes)
        button.onClick {
            granted()
            dismiss()
        }
    }

    fun onGranted(action: () -> Unit): PermissionRationaleDialog {
        this.granted = action
        return this
    }

    override fun onStart() {
        super.onStart()

        // Set here because the dialog object exists by the time onStart runs.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
