/*
 * Thin wrappers over Android Log. printJson indents JSON by two spaces, parses text starting with
 * [ as an array, logs the raw text when parsing fails and logs nothing for null.
 */
package com.quabenix.socket.netty.util

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

object LogUtils {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun printJson(tag: String, json: String?) {
        val text = json?.trim() ?: return
        val pretty = try {
            if (text.startsWith("[")) JSONArray(text).toString(2) else JSONObject(text).toString(2)
        } catch (e: Exception) {
            text
        }
        Log.d(tag, pretty)
    }
}
