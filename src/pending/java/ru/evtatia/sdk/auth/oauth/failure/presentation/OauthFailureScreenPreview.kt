package ru.evtatia.sdk.auth.oauth.failure.presentation

import app.uiutil.y_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun OauthFailureScreenPreview() {
    // Remembered so that recomposing the preview reuses one state object.
    val previewState = remember { y_2.b(0, 7, null) }

    OauthFailureScreen(
        OauthFailureUiState.Content,
        previewState,
        {},
        {}
    )
}
