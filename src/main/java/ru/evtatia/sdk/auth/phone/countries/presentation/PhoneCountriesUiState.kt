package ru.evtatia.sdk.auth.phone.countries.presentation

import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries

/** What the country sheet shows: the countries, with the chosen one marked. */
sealed interface PhoneCountriesUiState {
    data class Content(
        val countries: List<CountryCallingCode>,
        val selectedCountry: CountryCallingCode,
    ) : PhoneCountriesUiState
}

/** The store's state as the sheet shows it, with [selectedCountry] marked. */
internal fun mapToUiState(state: PhoneCountries.State, selectedCountry: CountryCallingCode): PhoneCountriesUiState.Content =
    when (state) {
        is PhoneCountries.State.Content -> PhoneCountriesUiState.Content(state.countries, selectedCountry)
    }
