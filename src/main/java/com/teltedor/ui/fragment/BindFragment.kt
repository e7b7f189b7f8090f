/*
 * Collects a phone number and then opens either verification or password setup, depending on the
 * login status returned by verifyUserInvalid. The country picker validates the number typed into
 * etPhone and enables or disables the next button. On click, the number and a China flag go to
 * LoginViewModel, and the result is observed. The phone and password type are then stored before
 * navigating, and this fragment's arguments are forwarded.
 */
package com.teltedor.ui.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.teltedor.R
import com.teltedor.databinding.FragmentBindBinding
import com.teltedor.viewmodel.LoginViewModel
import com.teltedor.viewmodel.PasswordType
import com.quabenix.common.model.PhoneModel
import com.quabenix.common.toast

import org.jetbrains.anko.sdk27.coroutines.onClick

class BindFragment : BaseFragment<FragmentBindBinding>() {
    val viewModel by activityViewModels<LoginViewModel>()
    override fun initUI() {
        binding.btnBack.onClick { findNavController().navigateUp() }

        // Keeps the next button enabled only while the picker judges the full number valid.
        binding.ccp.setPhoneNumberValidityChangeListener { isValid ->
            binding.btnNext.isEnabled = isValid
        }
        binding.ccp.registerCarrierNumberEditText(binding.etPhone)
        binding.btnNext.onClick {
            // Rechecks validity at click time and stops with a toast if the number is invalid.
            if (!binding.ccp.isValidFullNumber) {
                toast("号码格式错误")
                return@onClick
            }
            val fullNumber = binding.ccp.fullNumber
            val isChina = binding.ccp.selectedCountryNameCode == "CN"
            viewModel.verifyUserInvalid(fullNumber,if (isChina)1 else 0)
                .observe(viewLifecycleOwner) {
                    viewModel.updatePhone(PhoneModel(fullNumber,isChina))
                    // A loginStatus of 0 leads to verification with Edit; any other value leads to
                    // the password screen with None.
                    if (it.loginStatus == 0) {
                        viewModel.updatePasswordType(PasswordType.Edit)
                        findNavController().navigate(
                            R.id.action_bindFragment_to_verifyFragment,
                            arguments
                        )
                    }else {
                        viewModel.updatePasswordType(PasswordType.None)
                        findNavController().navigate(
                            R.id.action_bindFragment_to_passwordFragment,
                            arguments
                        )
                    }
                }
        }
    }

}
