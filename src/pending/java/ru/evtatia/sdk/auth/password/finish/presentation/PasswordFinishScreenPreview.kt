/*
 * Compose previews render the finish screen in each of its two UI states inside the theme with the
 * named palette.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.ProvideTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Preview
@Composable
private fun PasswordFinishScreenContentPreview() {
    // Nothing emits into this shared flow, so no notices appear; remember keeps the same flow
    // across recompositions.
    val events = remember { MutableSharedFlow<NoticeEvent>() }

    ProvideTheme(webbankirPalette) {
        PasswordFinishScreen(
            state = PasswordFinishUiState.Content,
            events = events,
            onClose = {},
            onFinish = {}
        )
    }
}

@Preview
@Composable
private fun PasswordFinishScreenLoginPreview() {
    val events = remember { MutableSharedFlow<NoticeEvent>() }
    // The Login preview shows only the top bar over an empty body.
    ProvideTheme(webbankirPalette) {
        PasswordFinishScreen(
            state = PasswordFinishUiState.Login,
            events = events,
            onClose = {},
            onFinish = {}
        )
    }
}
