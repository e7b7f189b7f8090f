// Stand-in for JShare (not served): a plain sign-in/share service. Sign-in fails unless a test's own call sets a profile; WeChat is never reached.
package cn.jiguang.share.android.api

import android.content.Context
import android.graphics.Bitmap

class Platform(val name: String) {
    companion object {
        const val ACTION_SHARE = 9
        const val ACTION_USER_INFO = 8
        const val SHARE_MINI_PROGRAM = 10
    }
}

/** The platform's answer; originData is its raw JSON. */
class BaseResponse(val originData: String?)

abstract class AuthListener {
    abstract fun onComplete(platform: Platform, action: Int, data: BaseResponse?)
    abstract fun onError(platform: Platform, action: Int, errorCode: Int, error: Throwable?)
    abstract fun onCancel(platform: Platform, action: Int)
}

interface PlatActionListener {
    fun onComplete(platform: Platform, action: Int, data: HashMap<String, Any>?)
    fun onError(platform: Platform, action: Int, errorCode: Int, error: Throwable?)
    fun onCancel(platform: Platform, action: Int)
}

class ShareParams {
    var shareType: Int = 0
    var title: String? = null
    var text: String? = null
    var url: String? = null
    var imageData: Bitmap? = null
    var miniProgramUserName: String? = null
    var miniProgramPath: String? = null
    var miniProgramType: Int = 0
}

object JShareInterface {
    const val ERROR_CLIENT_NOT_INSTALLED = 40009
    const val ERROR_NOT_SIGNED_IN = 40010

    private val profiles = HashMap<String, String?>()

    /** The last share handed over; the platform client is not installed, so it ends in onError. */
    @JvmStatic
    var lastShareParams: ShareParams? = null
        private set

    @JvmStatic
    fun init(context: Context) {
    }

    /** Signs a user in on a platform with the profile JSON the platform would answer; null signs out. */
    @JvmStatic
    fun setUserProfile(platform: String, originData: String?) {
        if (originData == null) profiles.remove(platform) else profiles[platform] = originData
    }

    @JvmStatic
    fun getUserInfo(platform: String, listener: AuthListener) {
        val profile = profiles[platform]
        if (profile == null) {
            listener.onError(Platform(platform), Platform.ACTION_USER_INFO, ERROR_NOT_SIGNED_IN,
                IllegalStateException("$platform: no user signed in"))
        } else {
            listener.onComplete(Platform(platform), Platform.ACTION_USER_INFO, BaseResponse(profile))
        }
    }

    @JvmStatic
    fun share(platform: String, params: ShareParams, listener: PlatActionListener?) {
        lastShareParams = params
        listener?.onError(Platform(platform), Platform.ACTION_SHARE, ERROR_CLIENT_NOT_INSTALLED,
            IllegalStateException("$platform client is not installed"))
    }
}
