/*
 * Preview that puts a single button on a themed, dark-preferring scaffold. Pressing it sets a flag
 * that brings PhoneCountriesScreen into composition with two sample countries. Tapping a row
 * changes local selection state, so the check mark moves while the sheet stays open. Back hides
 * the sheet through hideBottomSheet and then clears the flag, so the button can open it again.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import bottomsheet.hideBottomSheet
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeLocals
import ru.evtatia.sdk.kassa.payments.api.PrimaryButton

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun PhoneCountriesBottomSheetPreview() {
    // Starts false, so the sheet is absent until the button is pressed.
    var showSheet by remember { mutableStateOf(false) }
    // The sheet state and scope are remembered outside the showSheet branch, so they persist while
    // the sheet leaves and re-enters composition.
    val store = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    val countries = listOf(
        CountryCallingCode("+7", "+7", "Россия"),
        CountryCallingCode("+375", "+375", "Беларусь")
    )
    // Starts on the "+7" entry. onItemClick replaces it, and the rebuilt Content moves the check
    // icon to the tapped row.
    var selectedCountry by remember { mutableStateOf(countries.first()) }
    ThemeLocals(preferDarkLocals = true) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(AppTheme.colors.background.main),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButton(
                    "Показать штору",
                    onClick = {
                        showSheet = true
                    }
                )
            }
        }
        // The sheet is composed only while the flag is true. Setting it to false removes the sheet
        // entirely.
        if (showSheet) {
            PhoneCountriesScreen(
                content = PhoneCountriesUiState.Content(countries, selectedCountry),
                mainStore = store,
                onItemClick = {
                    selectedCountry = it
                },
                onBack = {
                    // hides the sheet first, then drops it from composition
                    hideBottomSheet(store, coroutineScope) {
                        // Runs after the hide completes. Resetting the flag lets the button show
                        // the sheet again.
                        showSheet = false
                    }
                }
            )
        }
    }
}
