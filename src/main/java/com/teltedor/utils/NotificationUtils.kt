/*
 * Builds a low-importance notification whose tap opens the app's launch screen. On Android 8.0 and
 * later it first registers the channel, using the title as the channel's name.
 */
package com.teltedor.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.teltedor.R

object NotificationUtils {
    /**
     * A notification on the given channel that opens the app when tapped.
     */
    fun create(context: Context, title: String, content: String, channelId: String): Notification {
        // Channels exist only from API 26; on earlier versions the builder accepts the channel id
        // and ignores it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Uses request code 0. FLAG_IMMUTABLE stops the holder of the intent from filling it in,
        // and Android 12 and later require a mutability flag.
        val intent = PendingIntent.getActivity(
            context, 0, context.packageManager.getLaunchIntentForPackage(context.packageName),
            PendingIntent.FLAG_IMMUTABLE
        )
        return NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(intent)
            .build()
    }
}
