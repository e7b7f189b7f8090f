package com.quabenix.cockroach

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Keeps the app alive through exceptions: the main looper is re-entered after each one
 * (a "bandage"), and other threads report to the handler instead of killing the process.
 */
object Cockroach {
    private var installed = false
    private var safeMode = false

    fun install(context: Context, handler: ExceptionHandler) {
        if (installed) return
        installed = true
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            handler.onUncaughtExceptionHappened(thread, throwable)
        }
        Handler(Looper.getMainLooper()).post {
            while (true) {
                try {
                    Looper.loop()
                } catch (e: Throwable) {
                    // An exception while an activity starts or resumes may leave a blank screen.
                    if (e.stackTrace.any { it.methodName.contains("LaunchActivity") || it.methodName.contains("ResumeActivity") }) {
                        handler.onMaybeBlackScreen(e)
                    } else {
                        handler.onBandageExceptionHappened(e)
                    }
                    if (!safeMode) {
                        safeMode = true
                        handler.onEnterSafeMode()
                    }
                }
            }
        }
    }
}
