// Stand-in for Anko (not served): starting activities and services with extras, SMS intents.
package org.jetbrains.anko

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    AnkoInternals.createIntent(this, T::class.java, params)

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(AnkoInternals.createIntent(this, T::class.java, params))
}

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) {
    AnkoInternals.internalStartActivityForResult(this, T::class.java, requestCode, params)
}

inline fun <reified T : Service> Context.startService(vararg params: Pair<String, Any?>): ComponentName? =
    startService(AnkoInternals.createIntent(this, T::class.java, params))

inline fun <reified T : Service> Context.stopService(vararg params: Pair<String, Any?>): Boolean =
    stopService(AnkoInternals.createIntent(this, T::class.java, params))

fun Intent.newTask(): Intent = apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }

/** Opens the SMS composer for the number; false when no activity can take it. */
fun Context.sendSMS(number: String, text: String = ""): Boolean = try {
    // Uses ACTION_SENDTO where Anko uses ACTION_VIEW, and drops the exception without printing its
    // stack trace as Anko does.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("sms:$number"))
    intent.putExtra("sms_body", text)
    startActivity(intent)
    true
} catch (e: Exception) {
    false
}
