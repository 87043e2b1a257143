/*
 * Shows a modal bottom sheet that reports a social account binding, with a title line and one
 * primary button. The caller owns the sheet state and whether the sheet is composed at all. The
 * button only calls onClose, so the caller decides how the sheet closes. The preview shows that
 * flow: a flag adds the sheet to the composition, and dismissal goes through hideSheet before the
 * flag is cleared.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import bottomsheet.ComposeSheetTitle
import app.shared.hideBottomSheet as hideSheet
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.backgroundColor
import ru.evtatia.sdk.guiCompose.theme.ProvideTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors as ThemeLocals
import ru.evtatia.sdk.kassa.payments.api.PrimaryButton

/**
 * Renders the supplied texts inside ComposeSheetTitle, which gets the caller's sheetState and
 * onClose.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SocialAccountBindingBottomSheet(
    data: SocialAccountBindingBottomSheetData,
    sheetState: SheetState,
    onClose: () -> Unit
) {
    ComposeSheetTitle(sheetState, null, onClose) {
        Text(
            text = data.title,
            style = ThemeLocals.textStyle.title3,
            modifier = Modifier
                .fillMaxWidth()
                .padding(ThemeLocals.dimens.spaceM)
        )
        // The button has no top padding because the Text above already pads its bottom by spaceM,
        // so the gap between them stays one spaceM instead of two.
        PrimaryButton(
            text = data.actionText,
            onClick = onClose,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ThemeLocals.dimens.spaceM,
                    end = ThemeLocals.dimens.spaceM,
                    bottom = ThemeLocals.dimens.spaceM
                )
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun SocialAccountBindingBottomSheetPreview() {
    // The flag starts false, so the preview first shows only the trigger button.
    val isOpen = remember { mutableStateOf(false) }

    val openSheet = { isOpen.value = true }
    val closeSheet = { isOpen.value = false }

    // These are remembered outside the if block, so the same sheet state and scope survive each
    // open and close and can be handed to hideSheet.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    ProvideTheme {
        Scaffold { paddingValues ->
            Box(
                Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(ThemeLocals.backgroundColor(), RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButton(text = "Показать шторку", onClick = openSheet)
            }
        }
        // While the flag is false the sheet is not in the composition at all; closeSheet is the
        // only thing that resets it.
        if (isOpen.value) {
            // The title resource takes a format argument, which the preview fills with a fixed
            // sample value.
            val data = SocialAccountBindingBottomSheetData(
                title = stringResource(R.string.auth_social_account_binding_success_dialog_title, "Сбер"),
                actionText = stringResource(id = R.string.auth_social_account_binding_success_dialog_action)
            )

            // Hides the sheet first, then drops it from the composition
            val dismissSheet = {
                hideSheet(sheetState, scope, closeSheet)
            }

            // The same dismissSheet lambda serves both the sheet's own close path and the action
            // button.
            SocialAccountBindingBottomSheet(
                data = data,
                sheetState = sheetState,
                onClose = dismissSheet
            )
        }
    }
}
