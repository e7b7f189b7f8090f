/*
 * Wraps JShare for WeChat. init sets up the SDK and has to run before getUserInfo or
 * shareMiniProgram, which both pass their requests to JShareInterface. getUserInfo turns the SDK's
 * three listener callbacks into one success lambda and one error lambda, while shareMiniProgram
 * reports nothing back and only logs failures.
 */
package com.teltedor.push

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import cn.jiguang.share.android.api.AuthListener
import cn.jiguang.share.android.api.BaseResponse
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatActionListener
import cn.jiguang.share.android.api.Platform
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.wechat.Wechat

/**
 * WeChat sign-in and sharing through JShare.
 */
object ShareManager {
    /**
     * The WeChat user name of the mini program whose page is shared.
     */
    private const val MINI_PROGRAM_NAME = "gh_passenger"

    fun init(context: Context) {
        JShareInterface.init(context)
    }

    /**
     * Asks the platform for the signed-in user's profile; success gets its raw answer.
     */
    fun getUserInfo(platform: String, success: (BaseResponse?) -> Unit, error: (Throwable) -> Unit) {
        JShareInterface.getUserInfo(platform, object : AuthListener() {
            override fun onComplete(platform: Platform, action: Int, data: BaseResponse?) = success(data)

            // A missing Throwable is replaced with one that names the error code, so error always
            // gets a non-null value.
            override fun onError(platform: Platform, action: Int, errorCode: Int, error: Throwable?) =
                error(error ?: IllegalStateException("error $errorCode"))

            // Cancelling also goes to error, and only the message tells it apart from a failure.
            override fun onCancel(platform: Platform, action: Int) = error(IllegalStateException("cancelled"))
        })
    }

    /**
     * Shares a page of the mini program to WeChat, with the bitmap as its cover.
     */
    fun shareMiniProgram(path: String, title: String, desc: String, bitmap: Bitmap) {
        val params = ShareParams().apply {
            shareType = Platform.SHARE_MINI_PROGRAM
            this.title = title
            text = desc
            imageData = bitmap
            miniProgramUserName = MINI_PROGRAM_NAME
            miniProgramPath = path
        }
        JShareInterface.share(Wechat.Name, params, object : PlatActionListener {
            // Success and cancel are not reported back; only errors are logged, under the tag
            // ShareManager.
            override fun onComplete(platform: Platform, action: Int, data: HashMap<String, Any>?) {}

            override fun onError(platform: Platform, action: Int, errorCode: Int, error: Throwable?) {
                Log.w("ShareManager", "share failed: $errorCode", error)
            }

            override fun onCancel(platform: Platform, action: Int) {}
        })
    }
}
