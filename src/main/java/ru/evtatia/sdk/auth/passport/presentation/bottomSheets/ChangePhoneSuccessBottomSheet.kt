/*
 * Renders a bottom sheet confirming a phone change: an optional title built from the phone number,
 * a fixed body text in the secondary text color, and a button that calls onClose. The caller owns
 * the SheetState and decides what closing does, and the same onClose goes both to
 * ComposeSheetTitle and to the button. The preview keeps a visibility flag, shows the sheet once
 * its button is pressed, and on close hides the sheet with the shared helper before clearing the
 * flag.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.backgroundColor
import ru.evtatia.sdk.auth.acceptTerms.presentation.secondaryTextColor
import ru.evtatia.sdk.guiCompose.theme.ProvideTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.kassa.payments.api.ButtonHolder
import bottomsheet.ComposeSheetTitle
import app.shared.hideBottomSheet as hideSheet

/**
 * SheetState is experimental Material3 API, so both this composable and its preview opt in; the
 * state is passed in so the caller can drive hiding with it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangePhoneSuccessBottomSheet(
    data: ChangePhoneSuccessBottomSheetData,
    sheetState: SheetState,
    onClose: () -> Unit
) {
    // The lambda here is the sheet's content; null fills the second parameter and onClose is
    // forwarded unchanged.
    ComposeSheetTitle(sheetState, null, onClose) {
        // The title is composed only when phone is non-null; with "+79990000000" that number is
        // formatted into the title string, otherwise the sheet starts with the body text.
        data.phone?.let {
            Text(
                modifier = Modifier
                    .testTag("ChangePhoneSuccessBottomSheetTestTags.titleText")
                    .fillMaxWidth()
                    .padding(
                        start = ThemeAccessors.dimens.spaceM,
                        top = ThemeAccessors.dimens.spaceM,
                        end = ThemeAccessors.dimens.spaceM
                    ),
                text = stringResource(R.string.auth_change_phone_success_title, data.phone),
                style = ThemeAccessors.textStyle.title,
            )
        }
        // The body text has no bottom-free padding like the title, so it keeps spaceM below to
        // separate it from the button.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ThemeAccessors.dimens.spaceM,
                    top = ThemeAccessors.dimens.spaceS,
                    end = ThemeAccessors.dimens.spaceM,
                    bottom = ThemeAccessors.dimens.spaceM
                ),
            text = stringResource(R.string.auth_change_phone_success_text),
            style = ThemeAccessors.textStyle.body.copy(color = ThemeAccessors.secondaryTextColor())
        )
        // The button reuses onClose, so pressing it and closing through the sheet lead to the same
        // caller action.
        ButtonHolder(
            text = stringResource(R.string.auth_change_phone_success_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ThemeAccessors.dimens.spaceM,
                    end = ThemeAccessors.dimens.spaceM,
                    bottom = ThemeAccessors.dimens.spaceM
                ),
            onClick = onClose
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun ChangePhoneSuccessBottomSheetPreview() {
    // The flag starts false, so the preview first shows only the centered button.
    var isSheetVisible by remember { mutableStateOf(false) }
    // The sheet state and scope are remembered here so hideSheet can animate the same sheet that
    // is composed below.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    ProvideTheme {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(ThemeAccessors.backgroundColor(), RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                ButtonHolder(
                    text = "Показать штору",
                    onClick = { isSheetVisible = true }
                )
            }
        }
        // Clearing isSheetVisible drops the sheet from the composition, and pressing the button
        // again composes it anew.
        if (isSheetVisible) {
            ChangePhoneSuccessBottomSheet(
                data = ChangePhoneSuccessBottomSheetData("+79990000000"),
                sheetState = sheetState,
                // Hides the sheet and then removes it from the composition
                onClose = { hideSheet(sheetState, scope) { isSheetVisible = false } }
            )
        }
    }
}
