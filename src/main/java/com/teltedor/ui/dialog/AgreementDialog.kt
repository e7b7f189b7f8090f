/*
 * A modal agreement dialog with no title. Its text is turned into clickable links, and each link
 * opens in BrowserActivity. The accept button runs the granted callback and then dismisses the
 * dialog. The decline button runs onDenial but leaves the dialog open. Callers set both callbacks
 * with the chaining onGranted and onDenial methods before showing it, and back presses and touches
 * outside cannot dismiss it.
 */
package com.teltedor.ui.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.teltedor.R
import com.teltedor.ext.getClickableHtml
import com.teltedor.ui.activity.BrowserActivity
import com.teltedor.util.setOnClickListenerWithDelay

class AgreementDialog: AppCompatDialogFragment() {
    /**
     * Both callbacks do nothing until they are set.
     */
    private var granted: () -> Unit = { }
    private var onDenial: () -> Unit = { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PermissionDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_agreement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LinkMovementMethod lets the link spans receive taps; without it, the links show up but
        // cannot be clicked.
        requireView().findViewById<TextView>(R.id.tv_agreement).movementMethod =
            LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tv_agreement).text =
            getClickableHtml(getString(R.string.agreement)) {
                BrowserActivity.open(requireContext(), it)
            }
        requireView().findViewById<TextView>(R.id.btn_yes).setOnClickListenerWithDelay {
            granted()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.btn_no).setOnClickListenerWithDelay {
            // The dialog is not dismissed here, so closing it is up to the callback.
            onDenial()
        }
    }

    fun onGranted(action: () -> Unit): AgreementDialog {
        this.granted = action
        return this
    }

    fun onDenial(action: () -> Unit): AgreementDialog {
        this.onDenial = action
        return this
    }

    override fun onStart() {
        super.onStart()
        // These are set in onStart because the dialog object exists by then; they stop back
        // presses and outside touches from closing it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
