/*
 * Runs the login screen: it ties the country-code picker to the phone field, shows the terms hint
 * as tappable links, and offers WeChat and phone sign-in. WeChat sign-in fetches the profile
 * through ShareManager and asks the shared LoginViewModel whether its unionid is bound. If it is
 * not, the user goes to binding; if it is, the tokens are stored and the activity finishes with
 * RESULT_OK. Phone sign-in routes to verification or password entry depending on the server's
 * loginStatus.
 */
package com.teltedor.ui.fragment

import android.app.Activity
import android.text.method.LinkMovementMethod
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import cn.jiguang.share.wechat.Wechat
import com.google.gson.Gson
import com.teltedor.R
import com.teltedor.databinding.FragmentLoginBinding
import com.teltedor.domain.WechatUserInfo
import com.teltedor.ext.getClickableHtml
import com.teltedor.manager.PushManager
import com.teltedor.push.ShareManager
import com.teltedor.ui.activity.BrowserActivity
import com.teltedor.util.Caches
import com.teltedor.viewmodel.LoginViewModel
import com.teltedor.viewmodel.PasswordType
import com.quabenix.common.model.PhoneModel
import com.quabenix.common.toast
import com.quabenix.socket.netty.SocketClient
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.json.JSONObject

class LoginFragment : BaseFragment<FragmentLoginBinding>(){

    /**
     * Scoped to the activity, so the fragments reached by navigation read the same phone and
     * password type set here.
     */
    val viewModel: LoginViewModel by activityViewModels()

    override fun initUI() {

        binding.btnClose.onClick {
            requireActivity().finish()
        }

        // The code button is enabled only while the picker reports a valid number.
        binding.ccp.setPhoneNumberValidityChangeListener { isValidNumber ->
            binding.btnCode.isEnabled = isValidNumber
        }
        // The picker validates and builds fullNumber from the digits typed into etPhone.
        binding.ccp.registerCarrierNumberEditText(binding.etPhone)

        // Without LinkMovementMethod the links in the rendered HTML receive no taps; each tapped
        // link opens in BrowserActivity.
        binding.tv3.movementMethod = LinkMovementMethod.getInstance()
        binding.tv3.text = getString(R.string.login_hint)
            .getClickableHtml {
                BrowserActivity.open(requireContext(), it, "")
            }

        binding.btnWechatLogin.onClick {
            ShareManager.getUserInfo(
                Wechat.Name,
                success = {
                    // originData holds the raw WeChat user profile JSON
                    val userInfo = Gson().fromJson(it?.originData, WechatUserInfo::class.java)
                    viewModel.checkBindInfo(userInfo.unionid).observe(viewLifecycleOwner) {
                        // A null result means no account is bound to this unionid, so the profile
                        // and platform name go to the bind screen.
                        if(it == null) {
                            findNavController().navigate(R.id.action_loginFragment_to_bindFragment,
                                bundleOf(Pair("platform", Wechat.Name), Pair("userInfo", userInfo))
                            )
                        } else {
                            // Tokens are cached first, then the shared user is updated, the push
                            // alias is built from the user id, and the socket gets an access
                            // message with accessType 0.
                            Caches.accessToken = it.accessToken
                            Caches.refreshToken = it.refreshToken
                            shareViewModel.updateUserInfo(it)
                            PushManager.setAlias("Teltedor${it.id}")
                            val message = JSONObject()
                            message.put("accessType", 0)
                            message.put("accessToken", it.accessToken)
                            SocketClient.instance.sendText(message.toString())
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        }
                    }
                },
                error = {
                    it.message?.let { message -> toast(message) }
                }
            )
        }

        binding.btnCode.onClick {
            // The terms box is checked before validity, so a valid number alone does not proceed.
            if (!binding.tv3.isChecked) {
                toast("请勾选条款")
                return@onClick
            }

            if (!binding.ccp.isValidFullNumber) {
                toast("号码格式错误")
                return@onClick
            }

            val fullNumber = binding.ccp.fullNumber
            // The flag is sent as 1 only when CN is selected; any other country sends 0.
            val isChinese = binding.ccp.selectedCountryNameCode == "CN"
            viewModel.verifyUserInvalid(fullNumber, if (isChinese) 1 else 0)
                .observe(viewLifecycleOwner) {
                    // The phone is stored before navigating. loginStatus 0 selects Edit and the
                    // verify screen; any other value selects None and the password screen.
                    viewModel.updatePhone(PhoneModel(fullNumber, isChinese))
                    if (it.loginStatus == 0) {
                        viewModel.updatePasswordType(PasswordType.Edit)
                        findNavController().navigate(R.id.action_loginFragment_to_verifyFragment)
                    } else {
                        viewModel.updatePasswordType(PasswordType.None)
                        findNavController().navigate(R.id.action_loginFragment_to_passwordFragment)
                    }
                }
        }
    }
}
