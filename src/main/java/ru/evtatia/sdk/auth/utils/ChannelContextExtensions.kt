package ru.evtatia.sdk.auth.utils

import android.content.Context
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

/** [sendEmail], its failure notice sent to a channel. */
internal suspend fun Context.sendEmail(
    email: String,
    subject: String? = null,
    text: String? = null,
    notices: SendChannel<NoticeEvent>,
) = toChannel(notices) { sendEmail(email, subject, text, it) }

/** [callPhone], its failure notice sent to a channel. */
internal suspend fun Context.callPhone(phoneNumber: String, notices: SendChannel<NoticeEvent>) =
    toChannel(notices) { callPhone(phoneNumber, it) }

/** Runs [block] with a flow that keeps the notice it shows, then sends that notice to [notices]. */
private suspend fun toChannel(notices: SendChannel<NoticeEvent>, block: suspend (MutableSharedFlow<NoticeEvent>) -> Unit) {
    val shown = MutableSharedFlow<NoticeEvent>(replay = 1)
    block(shown)
    shown.replayCache.forEach { notices.send(it) }
}
