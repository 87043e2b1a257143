package app.notify

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder
import app.log.LoggerRegistry
import ru.obtavia.R
import ru.obtavia.app.ui.MainActivity

/**
 * The app's notices: builds them on a channel, makes the channels, the pending intents that open
 * a screen of the main nav graph, and posts them. (app.di.NotificationHelper, which spells the
 * same out over copies of the library's internals, stays pending; its callers point here.)
 */
class NotificationHelper(@JvmField val context: Context) {

    /** Creates channel [channelId] named [name] with [importance]; below API 26 there are no channels. */
    fun createChannel(importance: Int, channelId: String, name: String) {
        val channel = NotificationChannelCompat.Builder(channelId, importance).setName(name).build()
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }

    /** A pending intent opening MainActivity at destination [destinationId] of the main nav graph with [args]. */
    fun createPendingIntent(destinationId: Int, args: Bundle?): PendingIntent =
        NavDeepLinkBuilder(context)
            .setComponentName(MainActivity::class.java)
            .setGraph(R.navigation.nav_graph)
            .setDestination(destinationId)
            .setArguments(args)
            .createPendingIntent()

    /** Posts [notification] under [id]; from API 33 without POST_NOTIFICATIONS it is dropped with a warning. */
    fun showNotification(id: Int, notification: Notification) {
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            LoggerRegistry.rootLogger.warn("Notification permission (POST_NOTIFICATIONS) not granted")
        } else {
            NotificationManagerCompat.from(context).notify(id, notification)
        }
    }

    companion object {
        /**
         * A notice on [channelId]. Bits 8, 32 and 64 of [mask] leave out [text], [pendingIntent] and
         * [bitmap]. Without an intent, tapping opens MainActivity (request code 1). An [ongoing]
         * notice stays, and a foreground service that posts it may defer its showing; any other is
         * dismissed on tap. A bitmap is both the large icon and the expanded picture.
         */
        @JvmStatic
        fun buildNotification(
            helper: NotificationHelper,
            channelId: String,
            title: String,
            ongoing: Boolean,
            text: String?,
            pendingIntent: PendingIntent?,
            bitmap: Bitmap?,
            mask: Int,
        ): Notification {
            val message = if (mask and 8 != 0) null else text
            val intent = if (mask and 32 != 0) null else pendingIntent
            val picture = if (mask and 64 != 0) null else bitmap
            val context = helper.context
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.notification_small)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(
                    intent ?: PendingIntent.getActivity(
                        context, 1, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
                    )
                )
                .setColorized(true)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .setOnlyAlertOnce(true)
            if (picture != null) {
                builder.setLargeIcon(picture)
                builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture).bigLargeIcon(null as Bitmap?))
            }
            if (ongoing) {
                builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_DEFERRED)
            }
            return builder.build()
        }
    }
}
