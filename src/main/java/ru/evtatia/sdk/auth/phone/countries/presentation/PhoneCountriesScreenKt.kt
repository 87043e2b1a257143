/*
 * Shows a list of countries in a bottom sheet, marking the row equal to the selected country with
 * a check icon and tinting it with the theme's primary color. A notice flow is connected to a
 * snackbar host placed inside the sheet. One remembered SnackbarHostState is shared by the notice
 * controller and NoticeHost, so notices shown through the controller appear in that host.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import bottomsheet.ComposeSheetTitle as BottomSheet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import listitems.IconListItem
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.primary
import ru.evtatia.sdk.guiCompose.theme.tints
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import texts.HeadlineText
import viewstate.ObserveLifecycle

/**
 * Country picker in a bottom sheet. A tap only reports the country through onItemClick and never
 * closes the sheet; closing is left to onBack. Notices show in the sheet, under its title.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneCountriesScreen(
    content: PhoneCountriesUiState.Content,
    mainStore: SheetState,
    onItemClick: (CountryCallingCode) -> Unit,
    onBack: () -> Unit,
    notices: Flow<NoticeEvent> = emptyFlow(),
) {
    // Remembered so the same host state survives recomposition. The controller and NoticeHost must
    // receive this one instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberNoticeController(snackbarHostState)
    // Each event collected from notices shows itself through the controller. With the default
    // emptyFlow, no notice ever appears.
    notices.ObserveLifecycle { notice -> notice.show(noticeController) }
    BottomSheet(mainStore, null, onBack) {
        HeadlineText(stringResource(R.string.auth_phone_countries_screen_title), null, 0)
        NoticeHost(snackbarHostState, noticeController)
        LazyColumn {
            // The index is used only for the divider check. The check icon relies on == against
            // selectedCountry, so if no country is equal to it, no row is marked.
            itemsIndexed(content.countries) { index, country ->
                IconListItem(
                    country.title,
                    null,
                    null,
                    if (country == content.selectedCountry) painterResource(R.drawable.ic_apply_m) else null,
                    AppTheme.colors.theme.tints.primary,
                    false,
                    null
                ) {
                    onItemClick(country)
                }
                // no divider after the last country
                if (index < content.countries.lastIndex) {
                    // With two countries lastIndex is 1, so only index 0 gets a divider. An empty
                    // list draws no rows and no dividers.
                    PaddingItemDivider(AppTheme.dimens.spaceM)
                }
            }
        }
    }
}
