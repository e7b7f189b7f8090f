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

    /** The alias the push server would address this device by; null when none is set. */
    var alias: String? = null
        private set

    /** For TagAliasOperatorHelper; a null alias clears it, as on the push server. */
    @JvmStatic
    fun setAlias(context: Context, sequence: Int, alias: String?) {
        this.alias = alias
    }

    @JvmStatic
    fun deleteAlias(context: Context, sequence: Int) {
        alias = null
    }

    /** The push server answers a JPushMessageReceiver, which the app has none of; the alias stays as it is. */
    @JvmStatic
    fun getAlias(context: Context, sequence: Int) {
    }
}
