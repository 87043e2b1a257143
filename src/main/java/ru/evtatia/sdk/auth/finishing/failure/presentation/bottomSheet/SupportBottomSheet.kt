/*
 * Shows a support-contact bottom sheet with a heading and two tappable rows, one of which carries
 * the formatted, masked phone number. The sheet is built on ComposeSheetTitle and driven by a
 * SheetState that the caller owns. Each row calls onDismiss before its own callback. A dark-theme
 * preview composes the sheet only while a local flag is set, and clears that flag through
 * onDismiss.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import bottomsheet.ComposeSheetTitle
import app.shared.hideBottomSheet
import items.IconItem
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.utils.formatAndMaskNumber
import ru.evtatia.sdk.guiCompose.theme.ProvideTheme
import ru.evtatia.sdk.guiCompose.theme.Theme
import ru.evtatia.sdk.kassa.payments.api.ActionButton
import title.Text

/**
 * launchBlock goes straight to ComposeSheetTitle, so showing and hiding the sheet is up to the
 * caller; onDismiss is also the sheet's close action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SupportBottomSheet(
    phone: String,
    launchBlock: SheetState,
    onSupportClick: () -> Unit,
    onEmailClick: () -> Unit,
    onDismiss: () -> Unit,
) {

    ComposeSheetTitle(
        launchBlock = launchBlock,
        onClose = onDismiss,
        content = {
            Text(text = stringResource(id = R.string.auth_yandex_acquire_registration_support).uppercase())

            IconItem(
                text = stringResource(R.string.auth_contact_dialog_email),
            ) {
                // Dismiss runs first, and the row's callback still runs in the same click, even if
                // onDismiss removes the sheet from composition.
                onDismiss()
                onSupportClick()
            }

            IconItem(
                text = stringResource(
                    R.string.auth_contact_dialog_phone,
                    phone.formatAndMaskNumber(),
                ),
                modifier = Modifier.padding(bottom = Theme.dimens.bottomSpacing),
            ) {
                // Same order as the first row: dismiss, then this row's own callback.
                onDismiss()
                onEmailClick()
            }
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Preview
private fun SupportBottomSheetPreview() {
    // This flag alone decides whether SupportBottomSheet is composed at all; the button sets it
    // and onDismiss clears it.
    var state by remember { mutableStateOf(false) }
    // The sheet state and scope are remembered across recompositions, and both are handed to
    // hideBottomSheet.
    val launchBlock = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    ProvideTheme(darkTheme = true) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(Theme.colors.background.main),
                contentAlignment = Alignment.Center,
            ) {
                ActionButton(
                    text = "Показать штору",
                    onClick = { state = true },
                )
            }
        }

        // The sheet sits inside ProvideTheme, so it gets the dark theme, but outside the Scaffold
        // and its content padding.
        if (state) {
            SupportBottomSheet(
                phone = "8-800-555-35-35",
                launchBlock = launchBlock,
                onSupportClick = {},
                onEmailClick = {},
                // Hide the sheet first, then drop it from the composition
                onDismiss = { hideBottomSheet(launchBlock, scope) { state = false } },
            )
        }
    }
}
