/*
 * Preview of the failure screen in the Content state, with the support button visible and the
 * default error string as the failure text. The notice channel comes from createPreviewState, and
 * every click callback does nothing.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import common.createPreviewState
import ru.evtatia.sdk.auth.R

@Preview
@Composable
private fun AuthFinishingFailureScreenPreview() {
    // Remembered so the same channel instance is passed on every recomposition of the preview.
    val errorHolder = remember { createPreviewState() }

    val state = AuthFinishingFailureUiState.Content(
        showSupportButton = true,
        failure = stringResource(id = R.string.auth_default_error),
    )

    // Each no-op lambda is remembered so the screen gets the same callback references on
    // recomposition.
    val onSupportClick = remember { {} }
    val onRetryClick = remember { {} }
    val onCloseClick = remember { {} }

    AuthFinishingFailureScreen(
        state = state,
        errorHolder = errorHolder,
        onSupportClick = onSupportClick,
        onRetryClick = onRetryClick,
        onCloseClick = onCloseClick,
    )
}
