/*
 * Shows a centered alert with a title, a message and two buttons. The Builder fills one
 * AlertParams with texts and callbacks. show() stores that object in the fragment's arguments
 * under "params" and shows the dialog. onViewCreated reads the params back, binds the texts and
 * wires each button to run its callback before dismissing. AlertParams is Parcelable so it can sit
 * in the argument Bundle, but only its three texts are written.
 */
package com.teltedor.ui.dialog

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.teltedor.R
import com.teltedor.databinding.DialogTipAlertBinding
import org.jetbrains.anko.sdk27.coroutines.onClick

class TipAlertDialog : AppCompatDialogFragment() {
    private lateinit var binding: DialogTipAlertBinding
    private var params: AlertParams? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached to the container, because the fragment framework adds the
        // returned view itself.
        binding = DialogTipAlertBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The params are read from the arguments each time a view is created. If the "params" key
        // is absent, the texts stay null and both buttons only dismiss.
        params = arguments?.getParcelable("params")

        binding.apply {
            tvTitle.text = params?.title
            tvMessage.text = params?.message

            // The close button runs onNegative, which only setNegativeButton sets. The dialog
            // dismisses whether or not a callback exists.
            btnClose.onClick {
                params?.onNegative?.invoke()
                dismiss()
            }

            btnConfirm.text = params?.positiveText
            // The callback runs before dismiss, so it executes while the dialog is still attached.
            btnConfirm.onClick {
                params?.onPositive?.invoke()
                dismiss()
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window are asserted non-null. By onStart the dialog fragment has
        // created its dialog.
        val window = dialog!!.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        window.setWindowAnimations(R.style.AppTheme_BottomDialogAnimation)
        // The attributes are read, changed and assigned back so that the window applies the
        // centered gravity.
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    override fun onDestroyView() {
        // Clearing params drops the held callbacks along with the view. A recreated view reads
        // them again from the arguments.
        params = null
        super.onDestroyView()
    }

    class AlertParams(
        var title: CharSequence? = null,
        var message: CharSequence? = null,
        var positiveText: CharSequence? = null,
        var onPositive: (() -> Unit)? = null,
        var onNegative: (() -> Unit)? = null
    ) : Parcelable {
        /**
         * Write order must match createFromParcel: title, message, positive text. The callbacks
         * hold the host screen and cannot be marshalled, so a dialog restored from a parcel only
         * dismisses.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            TextUtils.writeToParcel(title, parcel, 0)
            TextUtils.writeToParcel(message, parcel, 0)
            TextUtils.writeToParcel(positiveText, parcel, 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AlertParams> {
                // The three texts are read in write order, and the callbacks keep their null
                // defaults.
                override fun createFromParcel(parcel: Parcel): AlertParams {
                    return AlertParams(
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<AlertParams?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    class Builder {
        private val params = AlertParams()

        fun setPositiveButton(text: CharSequence, listener: (() -> Unit)): Builder {
            params.positiveText = text
            params.onPositive = listener
            return this
        }

        fun setNegativeButton(listener: (() -> Unit)): Builder {
            params.onNegative = listener
            return this
        }


        fun setTitle(text: CharSequence): Builder {
            params.title = text
            return this
        }

        fun setMessage(text: CharSequence): Builder {
            params.message = text
            return this
        }


        /**
         * The dialog is shown with a null tag, and the same instance is returned to the caller.
         */
        fun show(fragmentManager: FragmentManager): TipAlertDialog {
            return newInstance(params).apply {
                show(fragmentManager, null)
            }

        }

    }

    private companion object {
        /**
         * The key "params" must match the key read in onViewCreated.
         */
        fun newInstance(params: AlertParams) = TipAlertDialog().apply {
            arguments = bundleOf("params" to params)
        }

    }
}
