/*
 * Shows a summary of an order that cannot be cancelled, with its fee, departure time and car
 * number. Its view button runs the onGranted action and then dismisses the dialog. The order is
 * stored as JSON in the fragment arguments. It is parsed lazily, on first use in onCreateView, so
 * a re-created dialog rebuilds the same text.
 */
package com.teltedor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.teltedor.R
import com.teltedor.databinding.DialogResultBinding
import com.teltedor.domain.HitchOrderModel
import com.quabenix.common.formatMoneyString
import com.quabenix.common.formatPopular
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.Date

class ResultDialog() : AppCompatDialogFragment() {

    /** Kept in the arguments, so a dialog the system re-creates shows the same order. */
    constructor(model: HitchOrderModel) : this() {
        arguments = bundleOf("model" to Gson().toJson(model))
    }

    /**
     * Parsed once. requireArguments throws if the fragment was created without the model
     * constructor.
     */
    private val model: HitchOrderModel by lazy {
        Gson().fromJson(requireArguments().getString("model"), HitchOrderModel::class.java)
    }

    private lateinit var binding: DialogResultBinding

    private var granted: () -> Unit = {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PermissionDialogTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DialogResultBinding.inflate(inflater, container, false)
        // The formatted fee is wrapped between a ￥ sign and 元.
        binding.tvPrice.text = "￥${model.totalFee!!.formatMoneyString()}元"

        // pretime is taken as epoch milliseconds, the unit the Date(Long) constructor expects.
        binding.tvDate.text = Date(model.pretime).formatPopular(resources)
        binding.tvNum.text = model.carNum

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnView.onClick {
            granted()
            dismiss()
        }
    }

    fun onGranted(action: () -> Unit): ResultDialog {
        this.granted = action
        return this
    }

    override fun onStart() {
        super.onStart()

        // Cancelling is turned off in onStart, once the dialog exists, leaving the view button as
        // the only way out.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
