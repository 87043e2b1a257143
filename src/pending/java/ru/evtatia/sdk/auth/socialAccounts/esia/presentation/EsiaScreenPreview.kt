/*
 * Renders EsiaScreen in the Waiting state with callbacks that do nothing. Nothing sends into its
 * notice channel, so the preview never shows a notice.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Preview
@Composable
private fun EsiaScreenPreview() {
    val noticeSender = remember { Channel<NoticeEvent>() }
    EsiaScreen(
        state = EsiaUiState.Waiting,
        errorHolder = noticeSender,
        onBack = {},
        onAction = {}
    )
}
