/*
 * Builds the settings screen, which shows the selected language, the cache size and the app
 * version state. It offers navigation to the about screen, cache clearing, logout, a manual
 * upgrade check and a language picker. initUI wires every handler and fills the cache and version
 * labels once. Clearing the cache and logging out each wait for confirmation in a
 * BottomAlertDialog before acting.
 */
package com.teltedor.ui.fragment

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.teltedor.R
import com.teltedor.databinding.FragmentSettingsBinding
import com.teltedor.ui.dialog.BottomAlertDialog
import com.teltedor.ui.dialog.LanguageSwitcher
import com.teltedor.util.CacheUtil
import com.teltedor.util.setOnClickListenerWithDelay
import com.teltedor.viewmodel.MainViewModel
import com.quabenix.common.local.LocalManager
import com.quabenix.common.toast
import com.teltedor.manager.PushManager
import com.teltedor.util.Caches
import com.tencent.bugly.beta.Beta
import org.jetbrains.anko.sdk27.coroutines.onClick

class SettingsFragment : BaseFragment<FragmentSettingsBinding>() {

    val viewModel by activityViewModels<MainViewModel>()

    override fun initUI() {
        binding.tvLanguage.text = LocalManager.getSelectLanguage(context)

        binding.rlAbout.onClick {
            findNavController().navigate(R.id.action_settingsFragment_to_aboutFragment)
        }
        setCacheSize()
        loadUpgradeInfo()
        binding.rlClearCache.setOnClickListenerWithDelay {
            BottomAlertDialog.Builder()
                .setTitle("清理缓存")
                .setMessage("是否清空缓存?")
                .setPositiveButton("确定") {
                    // The cache label is refreshed only when clearAllCache reports success; on
                    // false the dialog closes with no message and the old size stays shown.
                    if (CacheUtil.clearAllCache(requireContext())) {
                        toast("清除缓存成功")
                        setCacheSize()

                    }
                }
                .show(childFragmentManager)
        }

        binding.btnLogout.setOnClickListenerWithDelay {
            BottomAlertDialog.Builder()
                .setTitle("退出登录")
                .setMessage("是否退出当前登录账号?")
                .setPositiveButton("确定") {
                    // Logout clears the user in the shared view model, wipes Caches and removes
                    // the push alias, then leaves this screen through the activity's back
                    // handling.
                    shareViewModel.updateUserInfo(null)
                    Caches.cleanAll()
                    PushManager.deleteAlias()
                    activity?.onBackPressed()
                }
                .show(childFragmentManager)
        }

        binding.rlVersionUpdate.setOnClickListenerWithDelay {
            Beta.checkUpgrade()
        }

        binding.rlLanguage.setOnClickListenerWithDelay {
            LanguageSwitcher().show(childFragmentManager, null)
        }
    }

    private fun setCacheSize() {
        // Any exception while measuring the cache shows a fallback text instead of failing the
        // screen.
        binding.tvCacheSize.text = try {
            CacheUtil.getTotalCacheSize(requireContext())
        } catch (e: Exception) {
            "获取缓存信息失败"
        }
    }


    private fun loadUpgradeInfo() {
        // No upgrade info from Beta is treated as being up to date; for example, versionName 1.2.3
        // with versionCode 45 shows V1.2.3.45.
        if (Beta.getUpgradeInfo() == null) {
            val packageInfo =
                requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)

            binding.tvVersion.text = String.format(
                "当前为最新版本 V%s",
                "${packageInfo.versionName}.${packageInfo.versionCode}"
            )
        } else {
            binding.tvVersion.text = "有新版本可用,点击更新"
        }
    }

}
