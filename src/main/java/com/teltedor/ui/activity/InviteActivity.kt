/*
 * Shows the refer-friends web page in an embedded browser and lets page scripts call native code
 * through an object named "webkit". Each "inviteTo" event queries invite info from the view model
 * and shares a mini program built from the result. The activity's pause, resume and destroy calls
 * are passed on to the browser. Back first steps through the web history before it closes the
 * screen.
 */
package com.teltedor.ui.activity

import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.AgentWeb
import com.teltedor.AndroidInterface
import com.teltedor.receiveTickets
import com.teltedor.R
import com.teltedor.databinding.ActivityInviteBinding
import com.teltedor.ui.helper.ToolbarManager
import com.teltedor.viewmodel.InviteViewModel
import com.teltedor.push.ShareManager
import com.quabenix.common.Constants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import org.jetbrains.anko.matchParent

class InviteActivity :
    BaseActivity<InviteViewModel, ActivityInviteBinding>(),
    ToolbarManager,
    CoroutineScope {

    companion object {
        /**
         * These are the values that can arrive on "inviteTo". The observer below ignores the value
         * and shares the same way for either one.
         */
        const val TO_WECHAT_FRIEND = 0// 分享到微信好友
        const val TO_WECHAT_CIRCLE = 1// 分享到微信朋友圈
    }

    /**
     * Coroutines started in this scope run on the main thread.
     */
    override val coroutineContext: MainCoroutineDispatcher = Dispatchers.Main

    override val toolbar: Toolbar by lazy { binding.layoutToolbar.root }
    private var agentWeb: AgentWeb? = null

    override fun initUI() {
        initToolbar(
            this,
            getString(R.string.refer_friends)
        )
        // Every posted event starts a new query. Both observers are bound to this activity's
        // lifecycle.
        LiveEventBus
            .get("inviteTo", Int::class.java)
            .observe(this, Observer {
                // 无论分享目标是什么，都查询邀请信息并分享小程序
                viewModel.queryInviteInfo()
                    .observe(this, Observer { inviteInfo ->
                        if (inviteInfo != null) {
                            try {
                                // The invite key becomes a query parameter of the mini program's
                                // login page. For example, key "abc" gives
                                // "pages/login/login?key=abc".
                                val path = "pages/login/login?key=${inviteInfo.key}"
                                // A missing active block or field becomes an empty title or
                                // description.
                                val title = inviteInfo.tbActive?.activeTitle ?: ""
                                val desc = inviteInfo.tbActive?.activeContent ?: ""
                                // If the bitmap is null, this throws. The catch below then prints
                                // the stack trace and nothing is shared.
                                val bitmap = inviteInfo.bitmap!!
                                ShareManager.shareMiniProgram(
                                    path,
                                    title,
                                    desc,
                                    bitmap
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
            })
        receiveTickets()
        initBrowser()
    }

    private fun initBrowser() {
        agentWeb = AgentWeb
            .with(this)
            .setAgentWebParent(
                binding.flContainer,
                ViewGroup.LayoutParams(
                    matchParent,
                    matchParent
                )
            )
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(Constants.INVITE_FRIEND)
        // Page scripts reach the AndroidInterface instance under the JavaScript name "webkit".
        agentWeb?.jsInterfaceHolder?.addJavaObject("webkit", AndroidInterface())
    }

    /**
     * The web view is paused before the activity itself.
     */
    override fun onPause() {
        if (agentWeb != null) {
            agentWeb?.webLifeCycle?.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        if (agentWeb != null) {
            agentWeb?.webLifeCycle?.onResume()
        }
        super.onResume()
    }

    override fun onDestroy() {
        if (agentWeb != null) {
            agentWeb?.webLifeCycle?.onDestroy()
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // back() returns true when it consumed the press by going back in the web history. Only
        // when it returns false does the activity handle back itself.
        if (!agentWeb!!.back()) {
            super.onBackPressed()
        }
    }

}
