package app.tasks

import androidx.core.os.bundleOf
import app.notify.NotificationHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import ru.obtavia.R
import ru.obtavia.app.notifications.PushNotificationService

/**
 * Shows a comment push (formerly CoroutineTask kind 25): a notice that opens the comments of the
 * scheme of comment_scheme_id. A push without that key does nothing; a blank value is reported to
 * Crashlytics and shows no notice.
 */
class CommentMessageTask(
    private val message: RemoteMessage,
    private val service: PushNotificationService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val schemeId = message.data["comment_scheme_id"] ?: return
        if (schemeId.isBlank()) {
            FirebaseCrashlytics.getInstance().recordException(Throwable("Handle comment update push: comment_scheme_id is blank"))
            return
        }
        val helper = service.channelManager
        // average and count are passed on as the payload has them; either may be null.
        val intent = helper.createPendingIntent(
            R.id.nav_scheme_comments,
            bundleOf(
                "schemeId" to schemeId,
                "average" to message.data["rating_average"],
                "count" to message.data["rating_count"],
            )
        )
        val notification = NotificationHelper.buildNotification(
            helper,
            service.getString(R.string.notif_news_channel_id),
            message.data["title"] ?: "",
            false,
            message.data["body"],
            intent,
            null,
            80
        )
        // Id 3 keeps comment notices apart from news (1) and schemes (2).
        helper.showNotification(3, notification)
    }
}
