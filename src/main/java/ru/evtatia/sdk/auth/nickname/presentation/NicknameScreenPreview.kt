/*
 * Shows NicknameScreen with sample data for design-time previews.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@androidx.compose.runtime.Composable
private fun NicknameScreenPreview() {
    // The remembered flow never emits, so no notice appears, and remember keeps one instance
    // across recompositions.
    val errorHolder = remember { MutableSharedFlow<NoticeEvent>() }

    // The sample nickname is non-empty, so submit renders enabled; every callback does nothing.
    NicknameScreen(
        content = NicknameUiState.Content(
            isProgress = false,
            nickname = "John"
        ),
        errorHolder = errorHolder,
        title = stringResource(ru.evtatia.sdk.auth.R.string.auth_nickname_title_change_name),
        onNicknameChanged = { _ -> },
        onSubmit = {},
        onBack = {}
    )
}
