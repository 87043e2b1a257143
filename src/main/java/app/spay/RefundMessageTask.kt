package app.spay

import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import ru.obtavia.app.notifications.PushNotificationService
import timber.log.Timber

/**
 * Handles a refund push (formerly DispatchSuspendLambda kind 26): refund_type "scheme" refunds the
 * scheme of refunded_id, "subscription" the subscription; any other type, or a missing or blank
 * value, does nothing beyond the log line.
 */
class RefundMessageTask(
    private val message: RemoteMessage,
    private val service: PushNotificationService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val refundType = message.data["refund_type"]
        val refundedId = message.data["refunded_id"]
        Timber.d("onRefundMessageReceived $refundType $refundedId")
        if (refundType.isNullOrBlank() || refundedId.isNullOrBlank()) {
            return
        }
        when (refundType) {
            "scheme" -> service.refundScheme(refundedId)
            "subscription" -> service.refundSubscription(refundedId)
        }
    }
}
