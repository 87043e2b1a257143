/*
 * Preview of the login entry screen in its Content state with a sample login, no progress and
 * no-op callbacks.
 */
package ru.evtatia.sdk.auth.login.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Composable
private fun LoginEnterScreenPreview() {
    // The shared flow never emits here, so no notice is shown.
    val errorHolder = remember {
        MutableSharedFlow<NoticeEvent>()
    }

    LoginEnterScreen(
        state = LoginEnterUiState.Content(isProgress = false, "70000000000"),
        errorHolder = errorHolder,
        onAction = {},
        onLoginChange = {},
        onSecondAction = {}
    )
}
