/*
 * Renders SelectAccountScreen in three design-time previews. All three use the Content state and
 * the enrollment process type. They differ in account list, product type, remote config, theme and
 * which bank options are enabled. Every callback passed to the screen is a top-level function with
 * an empty body, so interactions in a preview do nothing, and each preview keeps its own
 * PreviewState.
 */
package ru.evtatia.sdk.auth.select.presentation

import app.uiutil.PreviewState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.accounts
import ru.evtatia.sdk.auth.ui.compose.accountsMax
import ru.evtatia.sdk.auth.ui.compose.previewConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.ProvideTheme

// Пустые колбэки для превью.
private fun noOpPreviewFirst() {
}

private fun noOpPreviewSecond() {
}

private fun noOpPreview2First() {
}

private fun noOpPreview2Second() {
}

private fun noOpWebbankirAction() {
}

private fun noOpWebbankirLambda() {
}

/**
 * Takes the String that onDebugShowSelectAccount passes and ignores it; the parameter exists only
 * so the reference matches that callback's type.
 */
private fun nullCheckPreviewFirst(value: String) {
}

private fun nullCheckPreview2(value: String) {
}

private fun nullCheckWebbankirText(value: String) {
}

@Preview
@Composable
private fun SelectAccountScreenProgressDefaultPreview() {
    // remember keeps one PreviewState across recompositions, so the screen sees a stable instance.
    val previewState = remember { PreviewState() }
    // Default product with no remote config and the shorter accounts list, with both bank options
    // enabled.
    SelectAccountScreen(
        state = SelectAccountUiState.Content,
        previewState = previewState,
        processType = ProcessType.ENROLLMENT,
        productType = Config.ProductType.DEFAULT,
        remoteConfig = null,
        accounts = accounts,
        isTinkoffEnable = true,
        isSberbankEnable = true,
        action = remember { ::noOpPreviewFirst },
        onBack = remember { ::noOpPreviewSecond },
        onDebugShowSelectAccount = remember { ::nullCheckPreviewFirst },
    )
}

@Preview
@Composable
private fun SelectAccountScreenProgressDefaultPreview2() {
    val previewState = remember { PreviewState() }
    // Differs from the first preview only in using accountsMax.
    SelectAccountScreen(
        state = SelectAccountUiState.Content,
        previewState = previewState,
        processType = ProcessType.ENROLLMENT,
        productType = Config.ProductType.DEFAULT,
        remoteConfig = null,
        accounts = accountsMax,
        isTinkoffEnable = true,
        isSberbankEnable = true,
        action = remember { ::noOpPreview2First },
        onBack = remember { ::noOpPreview2Second },
        onDebugShowSelectAccount = remember { ::nullCheckPreview2 },
    )
}

@Preview
@Composable
private fun SelectAccountScreenContentWebbankirPreview() {
    val previewState = remember { PreviewState() }
    // ProvideTheme wraps the screen so its content is drawn with this palette.
    ProvideTheme(theme = webbankirPalette) {
        // Pairs the matching product type with the remote config from the preview config; the
        // second bank option is turned off here.
        SelectAccountScreen(
            state = SelectAccountUiState.Content,
            previewState = previewState,
            processType = ProcessType.ENROLLMENT,
            productType = Config.ProductType.WEBBANKIR,
            remoteConfig = previewConfigWebbankir.remoteConfig,
            accounts = accountsMax,
            isTinkoffEnable = true,
            isSberbankEnable = false,
            action = remember { ::noOpWebbankirAction },
            onBack = remember { ::noOpWebbankirLambda },
            onDebugShowSelectAccount = remember { ::nullCheckWebbankirText },
        )
    }
}
