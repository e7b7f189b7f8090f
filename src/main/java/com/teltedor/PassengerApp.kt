/*
 * Sets up process-wide services when the app starts: the upgrade dialog (main process only), the
 * socket client, MMKV storage, language handling that also sets the map search language, push,
 * share, the WeChat API and the history DAO. The class is also its own ViewModelStoreOwner, so
 * shareViewModel lives as long as the process and is shared by every screen that asks the
 * application for it. A process-lifetime observer of TokenEvent clears the user info and caches
 * when the token is reported invalid. Activity lifecycle callbacks keep ActivityStack in step with
 * created and destroyed activities. onCreate must assign the store before anything reads
 * shareViewModel.
 */
package com.teltedor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.amap.api.services.core.ServiceSettings
import com.jeremyliao.liveeventbus.LiveEventBus
import com.teltedor.db.DataBase
import com.teltedor.db.HistoryDao
import com.teltedor.manager.PushManager
import com.teltedor.push.ShareManager
import com.teltedor.ui.activity.MainActivity
import com.teltedor.util.ActivityStack
import com.teltedor.util.CacheUtil
import com.teltedor.util.Caches
import com.teltedor.util.setOnClickListenerWithDelay
import com.teltedor.viewmodel.AppViewModel
import com.quabenix.cockroach.Cockroach
import com.quabenix.cockroach.ExceptionHandler
import com.quabenix.cockroach.support.CrashLog
import com.quabenix.cockroach.support.DebugSafeModeUI
import com.quabenix.common.isNotNullAndEmpty
import com.quabenix.common.toast
import com.quabenix.common.event.EventBus
import com.quabenix.common.local.LanguageLocalListener
import com.quabenix.common.local.LocalManager
import com.quabenix.common.local.MultiLanguage
import com.quabenix.common.utils.SystemUtil
import com.quabenix.socket.netty.SocketClient
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo
import com.tencent.bugly.beta.ui.UILifecycleListener
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import me.jessyan.autosize.AutoSizeConfig
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates

class PassengerApp : Application(), Application.ActivityLifecycleCallbacks, ViewModelStoreOwner {

    /**
     * Process-wide holders. The Delegates.notNull properties throw IllegalStateException if read
     * before onCreate assigns them.
     */
    companion object {
        @JvmStatic
        var instance: Context by Delegates.notNull()
        /**
         * Derived once in onCreate from whether a cached access token exists. The token observer
         * below does not reset it.
         */
        var isLogin: Boolean = false
        var wxApi: IWXAPI by Delegates.notNull()
        var historyDao: HistoryDao by Delegates.notNull()
    }

    private lateinit var mAppViewModelStore: ViewModelStore
    /**
     * Lazy, so the provider is built on first read. It reads viewModelStore, which means a read
     * before onCreate creates mAppViewModelStore throws UninitializedPropertyAccessException.
     */
    val shareViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(this))
            .get(AppViewModel::class.java)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before any other setup so later initialisers can use the static context.
        instance = this
        mAppViewModelStore = ViewModelStore()
        //是否是主进程
        if (SystemUtil.getProcessName() == packageName) {
            initBugly()
        }
        // Unlike initBugly, this and the steps after it run in every process that creates this
        // Application.
        SocketClient.init(applicationContext)
        // 初始化MMKV
        MMKV.initialize("${this.filesDir.absolutePath}/mmkv")

        // The listener returns the chosen locale and, as a side effect, stores it in the shared
        // Configuration and sets the map services language. For example, country "TW" gives
        // "zh-CN", "CN" gives "zh-CN" and "GB" falls to "en".
        MultiLanguage.init(object : LanguageLocalListener {
            override fun getSetLanguageLocale(context: Context?): Locale {
                val setLanguageLocale =
                    LocalManager.getSetLanguageLocale(context)
                com.quabenix.common.Configuration.currLocale = setLanguageLocale

                when (setLanguageLocale.country) {
                    "CN" -> {
                        ServiceSettings.getInstance().language = "zh-CN"
                    }
                    "HK",
                    "TW",
                    "MO" -> {
                        ServiceSettings.getInstance().language = "zh-CN"
                    }
                    else -> {
                        ServiceSettings.getInstance().language = "en"
                    }
                }
                return setLanguageLocale
            }
        })
        // Applies the chosen locale to the application context itself. Activities are handled
        // through attachBaseContext and MultiLanguage.
        MultiLanguage.setApplicationLanguage(this)
        val autoSizeConfig = AutoSizeConfig.getInstance()
        //Fragment - 支撑
        autoSizeConfig.isCustomFragment = true
        // Registers this class as the callbacks object so onActivityCreated and
        // onActivityDestroyed maintain ActivityStack.
        registerActivityLifecycleCallbacks(this)
        isLogin = Caches.getAccessToken().isNotNullAndEmpty()
        // 推送注册
        PushManager.init(this)
        ShareManager.init(this)
        // 微信
        wxApi = WXAPIFactory.createWXAPI(this, null)
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
        // The observer is bound to the process lifecycle rather than to an activity, so destroying
        // a screen never removes it.
        val lifecycleOwner = ProcessLifecycleOwner.get()
        // Events with isInvalid false are ignored. An invalid token first clears the user in the
        // shared view model, then wipes the cached data.
        LiveEventBus
            .get("EventBus", EventBus.TokenEvent::class.java)
            .observe(lifecycleOwner, Observer { it ->
                if (it.isInvalid) {
                    // 当前token失效，清空用户信息
                    shareViewModel.updateUserInfo(null)
                    // 清空缓存数据
                    Caches.cleanAll()
                }
            }
        )
        // 初始化数据库实例
        historyDao = DataBase.getInstance(this)
            .historyDao()

    }

    /**
     * Runs before onCreate. It records the system language from the raw base context before
     * wrapping that context in the user's chosen locale, because after wrapping the system setting
     * would no longer be visible.
     */
    override fun attachBaseContext(base: Context) {
        LocalManager.saveSystemCurrentLanguage(base)
        super.attachBaseContext(MultiLanguage.setLocal(base))
    }

    /**
     * When the system configuration changes, the new system language is saved before MultiLanguage
     * reapplies the chosen locale, so both stay current.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocalManager.saveSystemCurrentLanguage(applicationContext, newConfig)
        MultiLanguage.onConfigurationChanged(applicationContext)
    }

    /**
     * Backs ViewModelStoreOwner with the store that onCreate creates.
     */
    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore

    /**
     * Paired with onActivityDestroyed, so ActivityStack holds exactly the activities that are
     * created and not yet destroyed. The other callbacks do nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStack.getInstance().addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack
            .getInstance()
            .removeActivity(activity)
    }

    /**
     * 初始化腐蚀框架
     */
    private fun install() {
        // Captured before Cockroach.install replaces the default handler, so onMaybeBlackScreen
        // can still hand a crash to the previous handler.
        val sysExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

        DebugSafeModeUI.init(this)
        Cockroach.install(this, object : ExceptionHandler() {
            override fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable?) {
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:$thread<---", throwable)
                // The crash is saved to the log. The toast is posted to the main looper because
                // the failing thread may not be the UI thread.
                CrashLog.saveCrashLog(applicationContext, throwable)
                Handler(Looper.getMainLooper()).post {
                    toast(getString(R.string.safe_mode_excep_tips))
                }
            }

            // Called when Cockroach catches an exception and keeps the app running; it prints the
            // trace and shows a toast.
            override fun onBandageExceptionHappened(throwable: Throwable) {
                throwable.printStackTrace()
                toast("Cockroach Worked")
            }

            override fun onEnterSafeMode() {
                toast(getString(R.string.safe_mode_tips))
                DebugSafeModeUI.showSafeModeUI()
            }

            // Forwards a synthetic "black screen" exception for the main thread to the previously
            // installed handler. If there was no previous handler, nothing more happens.
            override fun onMaybeBlackScreen(e: Throwable?) {
                /**
                 * 黑屏时建议直接杀死app
                 */
                val mainLooper = Looper.getMainLooper()
                val thread = mainLooper.thread
                Log.e(
                    "AndroidRuntime",
                    "--->onMaybeBlackScreen:$thread<---",
                    e
                )
                sysExceptionHandler?.uncaughtException(
                    thread,
                    RuntimeException("black screen")
                )
            }
        })
    }

    /**
     * 初始化腾讯Bugly升级框架
     */
    private fun initBugly() {
        //Bugly 升级弹窗
        Beta.autoInit = true //自动初始化开关
        Beta.autoCheckUpgrade = true //是否自动检查升级
        Beta.upgradeCheckPeriod = 60 * 1000L //设置升级周期为60s，60s内SDK不重复向后台请求策略
        Beta.initDelay = 1000L //设置启动延时为1s，APP启动1s后初始化SDK
        Beta.largeIconId = R.mipmap.ic_launcher //设置通知栏大图标，largeIconId为项目中的图片资源
        Beta.smallIconId = R.mipmap.ic_launcher //设置通知栏小图标，只能是项目中已存在的图标资源
        Beta.upgradeDialogLayoutId =
            R.layout.dialog_upgrade
        // Fills the custom dialog_upgrade layout when the upgrade dialog is created; the other
        // lifecycle hooks are left empty.
        Beta.upgradeDialogLifecycleListener = object : UILifecycleListener<UpgradeInfo?> {
            override fun onCreate(
                context: Context?,
                view: View,
                upgradeInfo: UpgradeInfo?
            ) {
                // With null upgradeInfo the layout is shown without its text or click handlers.
                if (upgradeInfo != null) {
                    try {
                        // %tF and %<tR format the same Date argument twice, the "<" reusing the
                        // previous argument, so the time line reads as year-month-day followed by
                        // hour:minute.
                        view.findViewById<TextView>(R.id.tv_version).text =
                            "版本: %1s\n大小: %2s\n时间: %tF %<tR".format(
                                upgradeInfo.versionName,
                                CacheUtil.getFormatSize(upgradeInfo.fileSize),
                                Date(upgradeInfo.publishTime)
                            )
                        view.findViewById<TextView>(R.id.tv_content).text =
                            upgradeInfo.newFeature
                        // Starts the download, then finishes the activity hosting the dialog. This
                        // relies on the view's context being that Activity.
                        view.findViewById<Button>(R.id.btn_yes).setOnClickListenerWithDelay {
                            Beta.startDownload()//点击确定按钮后，开始下载新版本
                            (view.context as Activity).finish()
                        }
                        // An upgradeType of 2 is treated as forced: the cancel button is hidden,
                        // so the only way out is to download.
                        val isForced = upgradeInfo.upgradeType == 2
                        view.findViewById<Button>(R.id.btn_no).visibility =
                            if (isForced) View.GONE else View.VISIBLE
                        view.findViewById<Button>(R.id.btn_no).setOnClickListenerWithDelay {
                            (view.context as Activity).finish()
                        }
                        println("PassengerApp.onCreate => upgradeType = ${upgradeInfo.upgradeType}, updateType = ${upgradeInfo.updateType}")
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onStart(
                context: Context?,
                view: View?,
                upgradeInfo: UpgradeInfo?
            ) {
            }

            override fun onResume(
                context: Context?,
                view: View?,
                upgradeInfo: UpgradeInfo?
            ) {
            }

            override fun onPause(
                context: Context?,
                view: View?,
                upgradeInfo: UpgradeInfo?
            ) {
            }

            override fun onStop(
                context: Context?,
                view: View?,
                upgradeInfo: UpgradeInfo?
            ) {
            }

            override fun onDestroy(
                context: Context?,
                view: View?,
                upgradeInfo: UpgradeInfo?
            ) {
            }
        }
        // Downloaded upgrade packages are stored in the public Downloads directory.
        Beta.storageDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) // 设置sd卡的Download为更新资源存储目录;
        Beta.showInterruptedStrategy =
            true //设置开启显示打断策略
        Beta.enableNotification =
            true //设置是否显示消息通知
        // Upgrade prompts are allowed to appear only over MainActivity.
        Beta.canShowUpgradeActs.add(MainActivity::class.java)
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", false)
    }
}
