/*
 * Shows a bottom sheet confirming an email change, with a title chosen by whether the user already
 * had an email, a fixed paragraph and one button. The caller owns the SheetState and a single
 * onClick callback that serves both the button and dismissal. A preview hosts the sheet behind a
 * button that flips a remembered flag. Its callback hands the sheet state, a coroutine scope and a
 * flag-reset lambda to hideSheet.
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import bottomsheet.BottomSheet
import app.shared.hideBottomSheet as hideSheet
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.background
import ru.evtatia.sdk.auth.acceptTerms.presentation.textSecondary
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.kassa.payments.api.Button

/**
 * Holds no state of its own: everything comes from data, sheetState and onClick, so whether the
 * sheet appears is decided only by whether the caller composes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangeEmailSuccessBottomSheet(
    data: ChangeEmailSuccessBottomSheetData,
    sheetState: SheetState,
    onClick: () -> Unit
) {
    // onDismiss and the button share onClick, so a dismissal reported by BottomSheet and a button
    // press run the same caller code.
    BottomSheet(
        sheetState = sheetState,
        onDismiss = onClick,
        content = {
            data.email?.let {
                Text(
                    text = if (data.userHadEmail)
                        stringResource(
                            R.string.auth_change_email_success_title_change,
                            it
                        )
                    else
                        stringResource(
                            R.string.auth_change_email_success_title_add,
                            it
                        ),
                    style = ThemeAccessors.t().Header3,
                    modifier = Modifier
                        .testTag("ChangeEmailSuccessBottomSheetTestTags.titleText")
                        .fillMaxWidth()
                        .padding(start = ThemeAccessors.s().Space400, top = ThemeAccessors.s().Space400, end = ThemeAccessors.s().Space400),
                )
            }
            Text(
                text = stringResource(R.string.auth_change_email_success_text_add_marketing),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = ThemeAccessors.s().Space400, top = ThemeAccessors.s().Space200, end = ThemeAccessors.s().Space400, bottom = ThemeAccessors.s().Space400),
                style = ThemeAccessors.t().ParagraphPrimary_s
                    .copy(color = ThemeAccessors.textSecondary())
            )
            Button(
                text = stringResource(R.string.auth_change_phone_success_button),
                modifier = Modifier.fillMaxWidth().padding(start = ThemeAccessors.s().Space400, end = ThemeAccessors.s().Space400, bottom = ThemeAccessors.s().Space400),
                onClick = onClick
            )
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun ChangeEmailSuccessBottomSheetPreview() {
    // This flag decides whether the sheet is composed at all; it starts false, so the preview
    // first shows only the launch button.
    val state = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    // The scope is passed to hideSheet with the sheet state, since hiding a Material 3 sheet
    // through SheetState is a suspending call.
    val scope = rememberCoroutineScope()

    AppTheme(isPreview = true) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(ThemeAccessors.background(), RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                Button(
                    text = "Показать штору",
                    onClick = { state.value = true }
                )
            }
        }

        if (state.value) {
            // The callback gives hideSheet a lambda that sets the flag back to false, which drops
            // the sheet from composition once that lambda runs.
            ChangeEmailSuccessBottomSheet(
                data = ChangeEmailSuccessBottomSheetData(
                    email = "test@gmail.com",
                    userHadEmail = false
                ),
                sheetState = sheetState,
                onClick = {
                    hideSheet(sheetState, scope) { state.value = false }
                }
            )
        }
    }
}
