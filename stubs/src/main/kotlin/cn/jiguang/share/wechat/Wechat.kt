// Stand-in for JShare's WeChat platform (not served): its name and the entry activity WeChat calls back into.
package cn.jiguang.share.wechat

import android.app.Activity
import android.os.Bundle

object Wechat {
    const val Name = "Wechat"
}

/** WeChat never calls back to this stand-in, so there is nothing to hand on: the activity just closes. */
open class WeChatHandleActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
