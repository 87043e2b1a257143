package ru.evtatia.sdk.auth.phone.countries

import ru.evtatia.sdk.auth.api.model.CountryCallingCode

/** The country code list: its state, action and effect, as its sheet and factory use them. */
object PhoneCountries {

    sealed interface State {
        data class Content(val countries: List<CountryCallingCode>) : State
    }

    sealed interface Action {
        data class PhoneCountrySelected(val countryCallingCode: CountryCallingCode) : Action
    }

    sealed interface Effect {
        /** Close the list with [selected] chosen. */
        data class CloseScreen(val selected: CountryCallingCode) : Effect
    }
}
