/*
 * Previews the screen in the Waiting state with no-op callbacks.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Preview
@Composable
private fun SberIdScreenPreview() {
    // Nothing ever emits into this flow, so the preview never shows a snackbar.
    val errorHolder = remember { MutableSharedFlow<NoticeEvent>() }
    val state = SberIdUiState.Waiting
    val onBack = remember { { } }
    val onRetry = remember { { } }

    SberIdScreen(state, errorHolder, onBack, onRetry)
}
