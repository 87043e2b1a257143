package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.api.model.CountryCallingCode

/**
 * Sealed, so every route is declared in this package and module, and a when over AuthRoute needs
 * no else branch.
 */
sealed interface AuthRoute {

    /**
     * Every route must supply this; PhoneEnter defaults it to true.
     */
    val isAddedToBackStack: Boolean

    /**
     * Ввод телефона.
     *
     * @param countryCallingCodes Список кодов стран.
     */
    @Serializable
    data class PhoneEnter(
        val processId: String,
        val processType: ProcessType,
        val countryCallingCodes: List<CountryCallingCode>,
        val expireAt: WrappedOffsetDateTime? = null,
        val prefilledPhone: String? = null,
        val prefilledCountryCallingCode: CountryCallingCode? = null,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute
}
