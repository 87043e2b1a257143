/*
 * Previews the failure screen with a null failure, so the canceled title and refresh subtitle
 * show; the channel never receives a notice and both callbacks are empty.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Composable
private fun QrAuthFailureScreenPreview() {
    val noticeChannel = remember { Channel<NoticeEvent>() }
    val content = QrAuthFailureUiState.Content(failure = null)
    QrAuthFailureScreen(
        content = content,
        notices = noticeChannel,
        onClose = {},
        onRetry = {},
    )
}
