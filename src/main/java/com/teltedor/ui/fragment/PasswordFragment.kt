/*
 * Lets the user either log in with an existing password or set a new one, depending on the
 * passwordType held by the shared LoginViewModel. A typed password must pass a length check to
 * enable the button and a pattern check on click before login runs. Login and the user-info query
 * are chained: the token from the login result feeds queryUserInfo. That query's result stores
 * tokens, sets the push alias and sends the token over the socket, then closes the activity with
 * RESULT_OK.
 */
package com.teltedor.ui.fragment

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import cn.jiguang.share.wechat.Wechat
import com.teltedor.R
import com.teltedor.databinding.FragmentPasswordBinding
import com.teltedor.domain.WechatUserInfo
import com.teltedor.manager.PushManager
import com.teltedor.util.Caches
import com.teltedor.viewmodel.LoginViewModel
import com.teltedor.viewmodel.PasswordType
import com.quabenix.common.toast
import com.quabenix.socket.netty.SocketClient
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.json.JSONObject
import java.util.regex.Pattern

class PasswordFragment: BaseFragment<FragmentPasswordBinding>() {

    /**
     * Scoped to the activity, so the phone number and passwordType set by earlier screens in the
     * same activity are read here.
     */
    private val viewModel: LoginViewModel by activityViewModels()


    override fun initUI() {
        when(viewModel.passwordType) {
            PasswordType.None -> {
                binding.tv1.text = "请输入登录密码"
                binding.tvSendTo.text = "请使用示例出行账号密码登录"
                binding.tvForgetPassword.visibility = View.VISIBLE
                binding.btnLogin.text = "登录"
            }
            PasswordType.Edit -> {
                binding.tv1.text = "设置登录密码"
                // Only the Edit mode shows the helper text and hides the forgot-password link.
                binding.layoutPassword.isHelperTextEnabled = true
                binding.layoutPassword.helperText = "必须包含数字、字母、符号中至少2种元素"
                binding.tvSendTo.text = "您正在设置手机号%s的密码".format(viewModel.currentPhone.num)
                binding.tvForgetPassword.visibility = View.GONE
                binding.btnLogin.text = "确定"
            }
        }

        binding.etPassword.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button turns on only for 8 to 20 characters, the lengths isPwdValid takes.
                // Null text gives a null length, which is not in the range, so the button stays off.
                binding.btnLogin.isEnabled = s?.length in 8..20
            }
            override fun afterTextChanged(s: Editable?) { }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
        })

        binding.btnLogin.onClick {
            val pwd = binding.etPassword.text.toString()
            // Length alone enables the button, so the click still checks the character mix before
            // logging in.
            if (!isPwdValid(pwd)) {
                toast("必须包含数字、字母、符号中至少2种元素")

                return@onClick
            }
            login(viewModel.currentPhone.num, pwd)
        }

        binding.ibBack.onClick {
            findNavController().navigateUp()
        }

        binding.tvForgetPassword.onClick {
            // Navigation happens inside the observer, so it waits until the verification-code
            // request emits a result.
            viewModel.getVerificationCode(viewModel.currentPhone.num, viewModel.currentPhone.isChina).observe(viewLifecycleOwner, Observer {
                findNavController().navigate(R.id.action_passwordFragment_to_verifyFragment)
            })
        }
    }

    // 8-20 characters, containing at least two of: digits, letters, symbols
    private fun isPwdValid(password: String): Boolean {
        // The lookahead rejects a password made only of digits, only letters or only the listed
        // symbols; for example "abcdefgh" fails and "abc12345" passes.
        return Pattern.matches("(?!^(\\d+|[a-zA-Z]+|[~!@#\$%^&*?._]+)\$)^[\\w~!@#\$%^&*?._]{8,20}\$", password)
    }

    private fun login(phone: String, password: String) {
        // WeChat ids are sent only when the arguments name the WeChat platform; otherwise unionId
        // and openId are null.
        val wechatInfo: WechatUserInfo? = if (arguments?.getString("platform") == Wechat.Name) {
            arguments?.getParcelable("userInfo")
        } else null
        // Sends 1 when logging in with an existing password and 2 when setting one.
        val hasPassword = if (viewModel.passwordType == PasswordType.None) 1 else 2
        viewModel.login(phone, password, unionId = wechatInfo?.unionid, openId = wechatInfo?.openid, hasPassword = hasPassword)
            .observe(viewLifecycleOwner, Observer {
                // Throws if the login result has no access token.
                queryUserInfo(it.accessToken!!)
            })
    }

    private fun queryUserInfo(accessToken: String) {
        viewModel.queryUserInfo(accessToken).observe(viewLifecycleOwner, Observer {
            Caches.setAccessToken(it.accessToken)
            Caches.setRefreshToken(it.refreshToken)
            shareViewModel.updateUserInfo(it)
            // The alias combines a fixed prefix with the user id.
            PushManager.setAlias("Teltedor${it.id}")

            val message = JSONObject().apply {
                // The socket message carries accessType 0 together with the token just stored.
                put("accessType", 0)
                put("accessToken", it.accessToken)
            }
            SocketClient.instance.sendText(message.toString())

            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        })
    }
}
