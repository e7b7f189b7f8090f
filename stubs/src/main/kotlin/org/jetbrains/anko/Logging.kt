// Stand-in for Anko (not served): tagged logging over android.util.Log.
package org.jetbrains.anko

import android.util.Log

interface AnkoLogger {
    val loggerTag: String
        get() = tagOf(javaClass)
}

fun AnkoLogger(clazz: Class<*>): AnkoLogger = object : AnkoLogger {
    override val loggerTag = tagOf(clazz)
}

inline fun <reified T : Any> AnkoLogger(): AnkoLogger = AnkoLogger(T::class.java)

fun AnkoLogger.info(message: Any?, thr: Throwable? = null) {
    // Logs without the isLoggable check Anko makes first.
    if (thr != null) Log.i(loggerTag, message.toString(), thr) else Log.i(loggerTag, message.toString())
}

private fun tagOf(clazz: Class<*>): String = clazz.simpleName.take(23)
