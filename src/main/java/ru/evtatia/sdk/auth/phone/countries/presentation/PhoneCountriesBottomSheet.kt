/*
 * Shows the country picker sheet and connects it to the phone-countries ViewModel, which is
 * fetched by feature name from the current store owner. The state flow is mapped to UI state
 * around the selected code, and taps go back as PhoneCountrySelected actions. CloseScreen effects
 * call onSelected, and any error becomes an alert notice on a flow the screen reads.
 */
package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.auth.phone.countries.impl.PhoneCountriesViewModelFactory.Companion.FEATURE_NAME
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.j
import app.shared.t_2 as PrimitiveDecoder
import androidx.compose.material3.SheetState
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhoneCountriesBottomSheet(
    factory: ViewModelProvider.Factory,
    list: List<CountryCallingCode>,
    code: CountryCallingCode,
    onSelected: (CountryCallingCode) -> Unit,
    holder: SheetState,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // The flow has no replay, so an alert emitted while nothing collects it is dropped.
    val preview = remember { MutableSharedFlow<NoticeEvent>() }
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "CompositionLocal LocalViewModelStoreOwner not present" }
    // Keyed by FEATURE_NAME, so the owner reuses one instance across recompositions and the
    // factory runs only on first creation.
    val viewModel = ViewModelProvider(
        owner.viewModelStore,
        factory,
    )[FEATURE_NAME, j::class.java] as j<PhoneCountries.State, PhoneCountries.Action, PhoneCountries.Effect>

    // Rebuilt when onSelected changes, so the latest callback receives the selected country.
    val collector = remember<suspend (PhoneCountries.Effect) -> Unit>(onSelected) {
        { effect ->
            when (effect) {
                is PhoneCountries.Effect.CloseScreen -> onSelected(effect.selected)
            }
        }
    }
    PrimitiveDecoder.ObserveLifecycle(source = viewModel.c, callback = collector)

    // Discards the error details and always shows the generic auth error text.
    val errorHandler = remember<suspend (Throwable) -> Unit>(preview, context) {
        { _ -> preview.emit(NoticeEvent(NoticeType.ALERT, context.getString(R.string.auth_default_error))) }
    }
    PrimitiveDecoder.ObserveLifecycle(source = viewModel.d, callback = errorHandler)

    val dataB: Flow<PhoneCountries.State> = viewModel.b
    // Shown until the state flow emits, and built from the list and code parameters.
    val content = PhoneCountriesUiState.Content(list, code)
    val mapper = remember(code) {
        { state: PhoneCountries.State -> mapToUiState(state, code) }
    }
    val value: PhoneCountriesUiState.Content = PrimitiveDecoder.rememberViewModelState(
        source = dataB,
        initial = content,
        mapper = mapper
    ).value
    // Remembered per ViewModel, so the same lambda is passed on recomposition.
    val onCountrySelected = remember(viewModel) {
        { countryCode: CountryCallingCode ->
            viewModel.e.r(
                PhoneCountries.Action.PhoneCountrySelected(
                    countryCode
                )
            )
        }
    }
    PhoneCountriesScreen(
        value,
        holder,
        onCountrySelected,
        onBack,
        preview
    )

}
