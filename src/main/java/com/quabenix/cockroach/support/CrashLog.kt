/*
 * Saves a throwable's stack trace in the app's private crash folder; a null throwable writes
 * nothing, and a failed write is only printed.
 */
package com.quabenix.cockroach.support

import android.content.Context
import android.util.Log
import java.io.File

object CrashLog {
    /**
     * Writes the stack trace to files/crash/<time>.log.
     */
    fun saveCrashLog(context: Context, throwable: Throwable?) {
        throwable ?: return
        try {
            val dir = File(context.filesDir, "crash").apply { mkdirs() }
            // The name is the current millisecond, so a second crash in the same millisecond
            // overwrites the first file.
            File(dir, "${System.currentTimeMillis()}.log").writeText(Log.getStackTraceString(throwable))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
