package com.teltedor.ext

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.quabenix.common.event.EventBus
import com.quabenix.common.sendEvent
import com.teltedor.manager.PushManager
import com.teltedor.network.APP_SERVICE
import kotlinx.coroutines.launch

/**
 * Tells the user of a new hitch invitation to the given order.
 */
fun showInviteDialog(activity: AppCompatActivity, orderId: Int) {
    AlertDialog.Builder(activity)
        .setTitle("收到一条新的邀请")
        .setMessage("订单 $orderId")
        .setPositiveButton("知道了", null)
        .show()
}

/**
 * The login has expired: the push alias goes, and the app drops the user (TokenEvent).
 */
fun showTokenFailure() {
    PushManager.deleteAlias()
    sendEvent("EventBus", EventBus.TokenEvent(true))
}

/**
 * Records on the backend that the user called the police from the safety centre.
 */
fun AppCompatActivity.insertAlarmRecord() {
    lifecycleScope.launch {
        runCatching { APP_SERVICE.insertAlarmRecord() }
    }
}
