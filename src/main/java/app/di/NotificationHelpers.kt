package app.di

import android.app.Notification
import android.app.PendingIntent
import android.graphics.Bitmap
import androidx.core.app.NotificationManagerCompat
import app.notify.NotificationHelper

/**
 * NotificationHelper.buildNotification as Kotlin callers call it, on the helper, with named and
 * left-out arguments: a notice on channel [channelId]; [statusResourceId] makes it ongoing (a
 * running job's notice) rather than dismissable; [message], [pendingIntent] and [bitmap] may be left
 * out (tapping then opens MainActivity).
 */
fun NotificationHelper.buildNotification(
    channelId: String,
    title: String,
    statusResourceId: Boolean,
    message: String? = null,
    pendingIntent: PendingIntent? = null,
    bitmap: Bitmap? = null,
): Notification =
    NotificationHelper.buildNotification(this, channelId, title, statusResourceId, message, pendingIntent, bitmap, 0)

/** Removes the notice posted under [id], if it is still shown. */
fun NotificationHelper.cancelNotification(id: Int) {
    NotificationManagerCompat.from(context).cancel(id)
}
