/*
 * Compose previews of the loading screen in the Russian locale, one per UI state: progress, and an
 * error flagged as a social-account failure so the titled panel with the social action appears.
 * Callbacks are no-ops, and notices come from createNotices, remembered across recomposition.
 */
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import components.createNotices

@Preview(showBackground = true, locale = "ru")
@Composable
private fun AuthLoadingScreenProgressPreview() {
    val noticeController = remember { createNotices() }
    AuthLoadingScreen(
        state = AuthLoadingUiState.Progress,
        notices = noticeController,
        onSocialAction = {},
        onTryAgain = {},
        onClose = {}
    )
}

@Preview(showBackground = true, locale = "ru")
@Composable
private fun AuthLoadingScreenErrorPreview() {
    val noticeController = remember { createNotices() }
    AuthLoadingScreen(
        state = AuthLoadingUiState.Error("dsds", true),
        notices = noticeController,
        onSocialAction = {},
        onTryAgain = {},
        onClose = {}
    )
}
