package coroutines

import androidx.core.os.bundleOf
import app.notify.NotificationHelper
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import ru.obtavia.R
import ru.obtavia.app.notifications.PushNotificationService

/**
 * Shows a news push: a notice on the news channel with the push's title and body; tapping it opens
 * the news details of the message's news_id (the "newsId" argument the nav graph declares and the
 * details screen's arguments read).
 */
class NewsMessageTask(
    private val message: RemoteMessage,
    private val notification: RemoteMessage.Notification,
    private val service: PushNotificationService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newsId = message.data["news_id"] ?: return
        val helper = service.channelManager
        val intent = helper.createPendingIntent(R.id.nav_news_details_fragment, bundleOf("newsId" to newsId))
        // 80 drops only the picture: the news notice has none.
        val shown = NotificationHelper.buildNotification(
            helper,
            service.getString(R.string.notif_news_channel_id),
            notification.title ?: "",
            false,
            notification.body,
            intent,
            null,
            80,
        )
        // Id 1 keeps news apart from the scheme (2) and comment (3) notices.
        helper.showNotification(1, shown)
    }
}
