// Stand-in for JPush (not served): a plain push service; the registration id comes from the setting passenger.jpush.registrationId.
package cn.jpush.android.api

import android.content.Context

object JPushInterface {
    private var initialized = false

    @JvmStatic
    fun setDebugMode(enable: Boolean) {
    }

    @JvmStatic
    fun init(context: Context) {
        initialized = true
    }

    /** Empty before init or when no registration id is set, as before a real registration. */
    @JvmStatic
    fun getRegistrationID(context: Context): String =
        if (initialized) System.getProperty("passenger.jpush.registrationId") ?: "" else ""

    /** For TagAliasOperatorHelper; the push server that keeps aliases cannot be had. */
    @JvmStatic
    fun setAlias(context: Context, sequence: Int, alias: String?) {
    }
}
