/*
 * Compose previews of the accept-terms screen, one for each value of the progress flag, using a
 * preview config and no-op callbacks.
 */
@file:JvmName("AcceptTermsScreenPreviewKt")

package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.auth.ui.compose.previewConfigWebbankir
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Preview
@Composable
private fun AcceptTermsScreenContentPreview() {
    // The remembered MutableSharedFlow never emits, so no snackbar appears. Remembering it also
    // keeps the LaunchedEffect key stable across recompositions.
    AcceptTermsScreen(
        uiState = AcceptTermsUiState.Content(isProgress = false),
        notices = remember { MutableSharedFlow<NoticeEvent>() },
        config = previewConfigWebbankir,
        onSecondaryAction = {},
        onPrimaryAction = {}
    )
}

@Preview
@Composable
private fun AcceptTermsScreenProgressPreview() {
    // Identical to the content preview except that isProgress is true, so the primary button
    // renders its progress state.
    AcceptTermsScreen(
        uiState = AcceptTermsUiState.Content(isProgress = true),
        notices = remember { MutableSharedFlow<NoticeEvent>() },
        config = previewConfigWebbankir,
        onSecondaryAction = {},
        onPrimaryAction = {}
    )
}
