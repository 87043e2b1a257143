package ru.evtatia.sdk.auth.phone.enter.presentation

import ru.evtatia.sdk.auth.api.model.CountryCallingCode

/**
 * Phone enter ui state
 */
sealed interface PhoneEnterUiState {

    /**
     * Проинициализированный стейт
     *
     * @property selectedCountry выбранная страна
     * @property predefinedPhone предустановленный телефон
     */
    data class Content(
        val selectedCountry: CountryCallingCode,
        val predefinedPhone: String? = null,
        val isProgress: Boolean
    ) : PhoneEnterUiState

    /**
     * Состояние перед инициализацией
     */
    data object PreLoad : PhoneEnterUiState
}
