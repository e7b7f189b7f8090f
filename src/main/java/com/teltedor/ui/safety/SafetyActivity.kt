/*
 * Runs a safety screen whose buttons go back, open identity verification, open emergency contacts,
 * record an alarm and dial, or dial a service number. needRefreshData requests the safety-center
 * data and user info from the view model. observerData copies the safety-center result into two
 * fields, which the auth and contact buttons pass on as the "type" extra.
 */
package com.teltedor.ui.safety

import android.os.Bundle
import androidx.lifecycle.Observer
import com.teltedor.R
import com.teltedor.base.AppActivity
import com.teltedor.common.base.viewmodel.parseState
import com.quabenix.common.makeDial as callPhone
import com.teltedor.util.setOnClickListenerWithDelay as notFastClick
import com.teltedor.databinding.ActivitySafetyBinding
import com.teltedor.ext.serviceTelPhone
import com.teltedor.viewmodel.SafetyViewModel
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity
import com.teltedor.ext.insertAlarmRecord

class SafetyActivity : AppActivity<ActivitySafetyBinding, SafetyViewModel>() {

    /**
     * Null until the first safety-center result arrives, so a tap before then sends a null "type"
     * extra to AuthActivity.
     */
    private var realAuthType: Int? = null  //实名认证状态
    /**
     * Null until the first safety-center result arrives, so a tap before then sends a null "type"
     * extra to ContactsActivity.
     */
    private var eType: Int? = null //紧急联系人类型
    /**
     * 初始化 可以开始设置View相关资源了
     */
    override fun initialize(savedInstanceState: Bundle?) {

        binding.btnUp.notFastClick {
            onBackPressed()
        }
        binding.btnAuth.notFastClick {
            startActivity<AuthActivity>("type" to realAuthType)
            // Sets the slide animation for the transition that startActivity has just begun.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
        }

        binding.btnContact.notFastClick {

            startActivity<ContactsActivity>("type" to eType)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
        }

        binding.btnPolice.onClick {
            insertAlarmRecord() //插入一条报警记录
            callPhone("110") //打110
        }
        binding.btnService.notFastClick {

            // serviceTelPhone passes the number to this callback, which dials it; the callback
            // ignores the second argument.
            serviceTelPhone { phone, _ ->
                callPhone(phone)
            }
        }
    }

    override fun needRefreshData() {
        // Only the safety-center result is observed in this class; it feeds realAuthType and
        // eType.
        viewModel.securityCenter()
        viewModel.userInfo()
    }

    /**
     * 观察数据
     */
    override fun observerData() {
        viewModel.safeCenterInfo.observe(this, Observer { resultState ->
            parseState(resultState) { info ->
                realAuthType = info.realAuthType
                // Each new result overwrites both fields, so later taps forward the latest values.
                eType = info.eType
            }
        })
    }

}
