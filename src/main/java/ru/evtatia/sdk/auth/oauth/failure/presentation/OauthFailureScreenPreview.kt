/*
 * Renders OauthFailureScreen in the Content state, passing a shared flow that nothing here emits
 * to and two callbacks that do nothing.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun OauthFailureScreenPreview() {
    val previewState = remember { MutableSharedFlow<NoticeEvent>() }

    OauthFailureScreen(
        OauthFailureUiState.Content,
        previewState,
        {},
        {}
    )
}
