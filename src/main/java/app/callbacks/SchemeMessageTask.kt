package app.callbacks

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import app.notify.NotificationHelper
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import ru.obtavia.R
import ru.obtavia.app.notifications.PushNotificationService
import timber.log.Timber

/**
 * Shows a scheme push (formerly SuspendCaseRunner case 9): the message's picture, if it names one, is
 * loaded first; the scheme of scheme_id is refreshed, then a notice opens the schemes screen on it.
 */
class SchemeMessageTask(
    private val message: RemoteMessage,
    private val service: PushNotificationService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var image: Bitmap? = null
        val imageUrl = message.data["urlImage"]
        if (imageUrl != null) {
            val imageLoader = ImageLoader.Builder(service.applicationContext).build()
            val request = ImageRequest.Builder(service.applicationContext).data(imageUrl).build()
            when (val result = imageLoader.execute(request)) {
                is SuccessResult -> image = result.drawable.toBitmap()
                // On a failed image load the error is only logged and the notice still goes out
                // without a picture.
                is ErrorResult -> Timber.e(result.throwable)
            }
        }
        // Without a scheme id nothing is shown, even if a picture was already loaded.
        val schemeId = message.data["scheme_id"] ?: return
        service.schemeRepository.executeTransaction(schemeId)
        val helper = service.channelManager
        val intent = helper.createPendingIntent(R.id.nav_schemes_fragment, bundleOf("argSchemeId" to schemeId))
        val notification = NotificationHelper.buildNotification(
            helper,
            service.getString(R.string.notif_news_channel_id),
            message.data["title"] ?: "",
            false,
            message.data["body"],
            intent,
            image,
            16
        )
        // Id 2 keeps scheme notices apart from news (1) and comments (3).
        helper.showNotification(2, notification)
    }
}
