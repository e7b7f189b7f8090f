/*
 * Receives WeChat share callbacks through the share library's WeChat handler. onCreate,
 * onNewIntent and onActivityResult each only pass through to the superclass, so all handling
 * happens there.
 */
package com.teltedor.wxapi

import android.content.Intent
import android.os.Bundle
import cn.jiguang.share.wechat.WeChatHandleActivity

class WXEntryActivity : WeChatHandleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
