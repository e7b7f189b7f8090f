/*
 * Runs the settings screen. On start it shows the cache size and update status, then wires rows to
 * the About screen, cache clearing, an update check, logout and account cancellation. Cache
 * clearing and logout ask for confirmation in a bottom dialog, cancellation uses its own dialog,
 * and each acts only in the positive callback. Logout and cancellation both stop SocketService,
 * but they clear different data and go to different screens.
 */
package com.teltedor.ui.setting

import android.os.Bundle
import android.widget.Toast
import com.teltedor.R
import com.teltedor.base.AppActivity
import com.teltedor.common.base.viewmodel.BaseViewModel
import com.teltedor.util.setOnClickListenerWithDelay as notFastClick
import com.teltedor.databinding.ActivitySettingsBinding
import com.teltedor.ext.initToolbar
import com.teltedor.ui.dialog.BottomAlertDialog
import com.teltedor.ui.dialog.UnSubscribeDialog
import com.teltedor.util.CacheUtil
import com.teltedor.util.Caches
import com.teltedor.service.SocketService
import com.teltedor.manager.PushManager
import com.teltedor.ui.activity.MainActivity
import com.teltedor.ui.login.LoginActivity
import com.teltedor.PassengerApp
import com.teltedor.util.ActivityStack
import com.tencent.bugly.beta.Beta
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.stopService

class SettingsActivity : AppActivity<ActivitySettingsBinding, BaseViewModel>() {

    /**
     * 初始化 可以开始设置View相关资源了
     */
    override fun initialize(savedInstanceState: Bundle?) {
        binding.layoutToolbar.toolbar.initToolbar(this, "设置")
        // This runs on each creation and runs again after a successful clear, so the label shows
        // the reduced size.
        setCacheSize()
        //检查更新信息
        loadUpgradeInfo()
        binding.rlAbout.notFastClick {
            startActivity<AboutActivity>()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
        }


        binding.rlClearCache.notFastClick {
            BottomAlertDialog.Builder()
                .setTitle("清理缓存")
                .setMessage("是否清空缓存?")
                .setPositiveButton("确定")
                .show(supportFragmentManager)
                .onPositive {
                    // The toast and size refresh happen only when clearAllCache returns true; when
                    // it returns false, nothing is shown.
                    if (CacheUtil.clearAllCache(this@SettingsActivity)) {
                        Toast.makeText(this@SettingsActivity, "清除缓存成功", Toast.LENGTH_SHORT).show()
                        setCacheSize()
                    }
                }
        }


        binding.btnLogout.notFastClick {
            BottomAlertDialog.Builder()
                .setTitle("退出登录")
                .setMessage("是否退出当前登录账号?")
                .setPositiveButton("确定")
                .show(supportFragmentManager)
                .onPositive {
                    // Stops the socket service and finishes this screen, then clears cached data
                    // and the push alias and starts LoginActivity. newTask adds the new-task flag
                    // to the login intent.
                    stopService<SocketService>()
                    finish()
                    Caches.clear()
                    PushManager.deleteAlias()
                    startActivity(intentFor<LoginActivity>().newTask())
                }
        }

        binding.rlVersionUpdate.notFastClick {
            // Triggers Beta's upgrade check; the version label set by loadUpgradeInfo is not
            // refreshed afterwards.
            Beta.checkUpgrade()
        }

        binding.rlUnsubscribe.notFastClick {
            UnSubscribeDialog.newInstance().onPositive {
                // Unlike logout, this clears only the access token. It stops the service through
                // the application instance, finishes every activity held in ActivityStack, and
                // starts MainActivity rather than the login screen.
                Caches.accessToken = null
                //关闭socket链接
                PassengerApp.instance.stopService<SocketService>()
                //销毁所有栈中管理的activity
                ActivityStack.instance.finishAllActivity()
                //跳转到主页
                startActivity<MainActivity>()
            }.show(supportFragmentManager)
        }
    }

    fun setCacheSize() {
        // If computing the size throws, the label falls back to a failure message, so it always
        // receives a string.
        val size = try {
            CacheUtil.getTotalCacheSize(this)
        } catch (e: Exception) {
            "获取缓存信息失败"
        }
        binding.tvCacheSize.text = size
    }

    /**
     * 加载版本更新信息
     */
    private fun loadUpgradeInfo() {
        val upgradeInfo = Beta.getUpgradeInfo()
        if (upgradeInfo == null) { //如果upgradeInfo为null也就是不存在新版本，那么会显示当前版本
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // Joins the name and code with a dot, e.g. versionName 1.2 and versionCode 5 appear as
            // V1.2.5 inside the latest-version message.
            binding.tvVersion.text =
                String.format("当前为最新版本 V%s", packageInfo.versionName + "." + packageInfo.versionCode)
        } else {
            binding.tvVersion.text = "有新版本可用,点击更新"
        }
    }
}
