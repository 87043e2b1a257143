package ru.evtatia.sdk.auth.utils

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import ru.evtatia.sdk.auth.api.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType

/** Shows [message] as an alert notice. */
internal suspend fun MutableSharedFlow<NoticeEvent>.noticeError(message: String) = emit(NoticeEvent(NoticeType.ALERT, message))

/** Shows [message] as an alert notice; suspends until the screen takes it. */
internal suspend fun SendChannel<NoticeEvent>.noticeError(message: String) = send(NoticeEvent(NoticeType.ALERT, message))

/**
 * A failure that asks to wait (ErrorTooFrequentlyResend) gives the time a resend is allowed from to
 * [showWaitConfirmationBottomSheet]; any other becomes an alert notice with the mapped text.
 */
internal suspend fun MutableSharedFlow<NoticeEvent>.handleFailure(
    failure: Failure,
    resourceMapper: ResourceMapper,
    showWaitConfirmationBottomSheet: (OffsetDateTime) -> Unit,
) {
    val waitUntil = failure.waitUntil()
    if (waitUntil != null) showWaitConfirmationBottomSheet(waitUntil) else noticeError(resourceMapper.map(failure))
}

/** The same, for a channel of notices. */
internal suspend fun SendChannel<NoticeEvent>.handleFailure(
    failure: Failure,
    resourceMapper: ResourceMapper,
    showWaitConfirmationBottomSheet: (OffsetDateTime) -> Unit,
) {
    val waitUntil = failure.waitUntil()
    if (waitUntil != null) showWaitConfirmationBottomSheet(waitUntil) else noticeError(resourceMapper.map(failure))
}

/** The same, with the channel first. */
@JvmName("handleFailureOn")
internal suspend fun handleFailure(
    notices: SendChannel<NoticeEvent>,
    failure: Failure,
    resourceMapper: ResourceMapper,
    showWaitConfirmationBottomSheet: (OffsetDateTime) -> Unit,
) = notices.handleFailure(failure, resourceMapper, showWaitConfirmationBottomSheet)

/** When a resend is allowed again, in the device's zone, if the failure asks to wait. */
private fun Failure.waitUntil(): OffsetDateTime? {
    val error = (this as? FeatureFailure)?.error as? ErrorTooFrequentlyResend ?: return null
    return OffsetDateTime.ofInstant(DateTimeUtils.toInstant(error.nextResendFrom), ZoneId.systemDefault())
}
