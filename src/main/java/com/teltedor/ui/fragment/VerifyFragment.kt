package com.teltedor.ui.fragment

import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.teltedor.R
import com.teltedor.databinding.FragmentVerifyBinding
import com.teltedor.databinding.ViewVerificationCodeInputBinding
import com.teltedor.viewmodel.LoginViewModel
import com.teltedor.viewmodel.PasswordType
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * The SMS code for the current phone: sent with a 60-second countdown before it can be sent again,
 * checked once its six digits are in, then on to setting the password.
 */
class VerifyFragment : BaseFragment<FragmentVerifyBinding>() {
    private val viewModel: LoginViewModel by activityViewModels()

    override fun initUI() {
        binding.ibBack.onClick { findNavController().navigateUp() }
        binding.tvSendTo.text = "验证码已发送至%s".format(viewModel.currentPhone.num)
        binding.btnResend.onClick { sendCode() }

        val codeInput = ViewVerificationCodeInputBinding.bind(binding.layoutCode)
        val boxes = listOf(codeInput.etCode1, codeInput.etCode2, codeInput.etCode3,
            codeInput.etCode4, codeInput.etCode5, codeInput.etCode6)
        boxes.forEachIndexed { i, box ->
            box.doAfterTextChanged {
                if (it?.length == 1) boxes.getOrNull(i + 1)?.requestFocus()
                val code = boxes.joinToString("") { b -> b.text }
                if (code.length == boxes.size) checkCode(code)
            }
        }

        // "Forgot password" (None) sent the code before coming here.
        if (viewModel.passwordType == PasswordType.Edit) sendCode() else countDown()
    }

    private fun sendCode() {
        viewModel.getVerificationCode(viewModel.currentPhone.num, viewModel.currentPhone.isChina)
            .observe(viewLifecycleOwner) { countDown() }
    }

    private fun countDown() {
        binding.btnResend.isEnabled = false
        viewModel.startCountDown(onFinish = {
            binding.btnResend.isEnabled = true
            binding.btnResend.text = "重新获取"
        }, onTick = {
            binding.btnResend.text = "%d秒后重新获取".format(it / 1000)
        })
    }

    private fun checkCode(code: String) {
        viewModel.checkCode(viewModel.currentPhone.num, code).observe(viewLifecycleOwner) {
            // A new phone (Edit) sets its first password; after "forgot password" (None) a new one.
            viewModel.updatePasswordType(PasswordType.Edit)
            findNavController().navigate(R.id.action_verifyFragment_to_passwordFragment, arguments)
        }
    }
}
