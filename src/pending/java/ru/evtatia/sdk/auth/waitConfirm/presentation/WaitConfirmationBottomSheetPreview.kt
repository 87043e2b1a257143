/*
 * Compose preview that shows a themed scaffold with a centred button. Pressing the button sets
 * showBottomSheet, which composes WaitConfirmationScreen over the scaffold with an estimation one
 * minute ahead. The screen's onOk passes the sheet state and scope to AppUtils.showBottomSheet,
 * whose callback clears the flag so the screen leaves composition.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.logging.AppUtils
import java.util.Objects
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.guiCompose.theme.ProvideTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.kassa.payments.api.SimpleButton

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun WaitConfirmationBottomSheetPreview() {
    val showBottomSheet = remember {
        mutableStateOf(false)
    }
    // Serves as the screen's SheetState and is handed, with scope, to AppUtils.showBottomSheet
    // when OK is handled.
    val store = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    ProvideTheme {
        Scaffold { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(ThemeAccessors.colors.background),
                contentAlignment = Alignment.Center,
            ) {
                SimpleButton(text = "Показать шторку") {
                    showBottomSheet.value = true
                }
            }
        }
        // The screen is composed only while the flag is true, so clearing it removes the sheet.
        if (showBottomSheet.value) {
            WaitConfirmationScreen(
                content = WaitConfirmationUiState.Content(
                    estimation = Objects.requireNonNull(OffsetDateTime.now().plusMinutes(1)),
                ),
                store = store,
                onOk = { AppUtils.showBottomSheet(store, scope) { showBottomSheet.value = false } },
            )
        }
    }
}
