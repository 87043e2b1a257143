package ru.evtatia.sdk.auth.qrAuth.info.presentation

import app.uiutil.y_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

/**
 * Each preview shows one QrAuthInfoUiState with a null argument and empty lambdas, so taps do
 * nothing.
 */
@Preview
@Composable
fun QrAuthInfoScreenProgressPreview() {
    // remember keeps the same previewState across recompositions of the preview instead of
    // rebuilding it each time.
    val previewState = remember { y_2.b(0, 7, null) }
    QrAuthInfoScreen(
        QrAuthInfoUiState.Progress,
        previewState,
        null,
        {},
        {},
        {},
        {},
    )
}

@Preview
@Composable
fun QrAuthInfoScreenErrorInfoPreview() {
    val previewState = remember { y_2.b(0, 7, null) }
    QrAuthInfoScreen(
        QrAuthInfoUiState.ErrorInfo("dsdsdsdsdsds"),
        previewState,
        null,
        {},
        {},
        {},
        {},
    )
}

@Preview
@Composable
fun QrAuthInfoScreenErrorAcceptPreview() {
    val previewState = remember { y_2.b(0, 7, null) }
    QrAuthInfoScreen(
        QrAuthInfoUiState.ErrorAccept("dsdsd sdsdsds"),
        previewState,
        null,
        {},
        {},
        {},
        {},
    )
}

@Preview
@Composable
fun QrAuthInfoScreenContentPreview() {
    val previewState = remember { y_2.b(0, 7, null) }
    QrAuthInfoScreen(
        QrAuthInfoUiState.Content("dwdwdw dwdwdw dwdwdw"),
        previewState,
        null,
        {},
        {},
        {},
        {},
    )
}
