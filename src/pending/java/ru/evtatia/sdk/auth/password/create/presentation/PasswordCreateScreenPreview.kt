/*
 * Three private composables render PasswordCreateScreen with an idle, empty Content state and
 * no-op callbacks, varying only the theme palette, process type, remote config and product type.
 * Each wraps the screen in ProvideTheme and remembers its own MutableSharedFlow to pass as
 * alarmSignal, which nothing here ever emits to. The combinations are the default palette with
 * registration and the Webbankir config, the Webbankir palette with enrollment and the Webbankir
 * config, and the default palette with password recovery and the default config.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.remoteConfigDefault
import ru.evtatia.sdk.auth.ui.compose.remoteConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.ProvideTheme

@Composable
private fun PasswordCreateScreenDefaultPreview() {
    // remember keeps the same flow across recompositions, so the screen gets a stable alarmSignal
    // instead of a new flow on each pass.
    val previewState = remember { MutableSharedFlow<Unit>() }
    ProvideTheme {
        // showError is false and every callback is empty, so interactions change nothing and the
        // screen stays on this single state.
        PasswordCreateScreen(
            state = PasswordCreateUiState.Content(isProgress = false, firstPassword = "", secondPassword = ""),
            alarmSignal = previewState,
            showError = false,
            processType = ProcessType.REGISTRATION,
            remoteConfig = remoteConfigWebbankir,
            productType = Config.ProductType.DEFAULT,
            loadScreen = {},
            createPassword = {},
            openSetPinScreen = {},
            showTechnicalError = {},
            submitAnalyticsButtonClickEvent = {},
            submitAnalyticsScreenEntryEvent = {},
            submitPasswordVisibilityButtonClickEvent = {}
        )
    }
}

@Composable
private fun PasswordCreateScreenWebbankirPreview() {
    val previewState = remember { MutableSharedFlow<Unit>() }
    // Only this variant passes webbankirPalette, matching its WEBBANKIR product type.
    ProvideTheme(palette = webbankirPalette) {
        PasswordCreateScreen(
            state = PasswordCreateUiState.Content(isProgress = false, firstPassword = "", secondPassword = ""),
            alarmSignal = previewState,
            showError = false,
            processType = ProcessType.ENROLLMENT,
            remoteConfig = remoteConfigWebbankir,
            productType = Config.ProductType.WEBBANKIR,
            loadScreen = {},
            createPassword = {},
            openSetPinScreen = {},
            showTechnicalError = {},
            submitAnalyticsButtonClickEvent = {},
            submitAnalyticsScreenEntryEvent = {},
            submitPasswordVisibilityButtonClickEvent = {}
        )
    }
}

@Composable
private fun PasswordCreateScreenDefaultPasswordRecoveryPreview() {
    val previewState = remember { MutableSharedFlow<Unit>() }
    ProvideTheme {
        // Recovery pairs the default config with the DEFAULT product, while the first preview uses
        // the Webbankir config with that same product.
        PasswordCreateScreen(
            state = PasswordCreateUiState.Content(isProgress = false, firstPassword = "", secondPassword = ""),
            alarmSignal = previewState,
            showError = false,
            processType = ProcessType.PASSWORD_RECOVERY,
            remoteConfig = remoteConfigDefault,
            productType = Config.ProductType.DEFAULT,
            loadScreen = {},
            createPassword = {},
            openSetPinScreen = {},
            showTechnicalError = {},
            submitAnalyticsButtonClickEvent = {},
            submitAnalyticsScreenEntryEvent = {},
            submitPasswordVisibilityButtonClickEvent = {}
        )
    }
}
