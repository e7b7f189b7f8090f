/*
 * Bottom-sheet dialog for editing an emergency contact's name and phone. It prefills both fields
 * from the app-wide user info. On confirm, a UserParam is handed to the callback given to
 * newInstance and the dialog closes. Nothing is saved here.
 */
package com.teltedor.ui.dialog

import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.teltedor.PassengerApp
import com.teltedor.R
import com.teltedor.viewmodel.AppViewModel
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.model.UserParam
import com.quabenix.common.toast

class EmergencyContactEditor : BaseBottomDialogFragment() {

    /**
     * The ViewModel is scoped to the application object, so other screens using the same owner see
     * the same userInfo. Because it is lazy, requireActivity is only called on first use, after
     * the fragment is attached.
     */
    private val sharedViewModel by lazy {
        val application = requireActivity().application
        ViewModelProvider(application as PassengerApp,
                ViewModelProvider.AndroidViewModelFactory(application))[AppViewModel::class.java]
    }

    companion object {

        /**
         * Stored in the companion, so each newInstance call replaces the callback for every
         * instance. Until then it is a no-op.
         */
        private var onConfirm: (UserParam) -> Unit = {}

        fun newInstance(onConfirm: (UserParam) -> Unit) = EmergencyContactEditor().apply {
            EmergencyContactEditor.onConfirm = onConfirm
        }
    }

    override var isShowConfirmButton: Boolean = true
    override val title: String = "紧急联系人"

    override fun bindContentView() = R.layout.dialog_emergency_contact

    override fun initContentView(view: View) {
        // The observer follows this fragment's lifecycle. Both fields are filled only when the
        // stored contact name passes isNotNullAndEmpty, so a phone number is never prefilled on
        // its own.
        sharedViewModel.userInfo.observe(this, Observer {
            if (it?.emergencyContact.isNotNullAndEmpty()) {
                requireView().findViewById<EditText>(R.id.et_name).setText(it?.emergencyContact)
                requireView().findViewById<EditText>(R.id.et_phone).setText(it?.emergencyContactPhone)
            }
        })
    }

    override fun onConfirmButtonClick() {
        val name = requireView().findViewById<EditText>(R.id.et_name).text.toString()
        val phone = requireView().findViewById<EditText>(R.id.et_phone).text.toString()
        // Whitespace-only input counts as missing. The dialog stays open and the callback is not
        // called. Name is checked first, so if both are empty only the name prompt shows.
        if (name.isBlank()) {
            toast("请填写联系人姓名")
            return
        }
        if (phone.isBlank()) {
            toast("请填写联系人电话")
            return
        }
        // Only the two contact fields are set. Other UserParam fields keep their defaults.
        val data = UserParam(emergencyContact = name, emergencyContactPhone = phone)
        onConfirm(data)
        dismiss()
    }

}
