package ru.evtatia.sdk.auth.phone.enter

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess

/** The phone entry screen: its state, actions and effects, as its controller, ui-state mapper and factory use them. */
object PhoneEnter {

    sealed interface State {
        /** Nothing loaded yet. */
        data object PreLoad : State
        data class Content(val selectedCountry: CountryCallingCode, val phone: String? = null) : State
        data class Loading(val selectedCountry: CountryCallingCode) : State
        /** The country list is open over [content]. */
        data class Dialog(val content: Content) : State
    }

    sealed interface Action {
        /** The screen starts: the first country, the process, the phone given to it and the one saved before. */
        data class LoadData(
            val countryCallingCode: CountryCallingCode,
            val processType: ProcessType,
            val phone: String?,
            val savedPhone: String?,
        ) : Action
        data object ShowCountries : Action
        data class SelectCountry(val countryCallingCode: CountryCallingCode) : Action
        data object CloseDialog : Action
        /** The user submits [phone]; the process is checked for expiry first. */
        data class CheckExpiration(
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime?,
            val phone: String,
        ) : Action
        /** The two-factor activity confirmed the phone. */
        data class ConfirmPhone(val processId: String) : Action
        data object OpenIdentificationInfo : Action
        data object RestartProcess : Action
        /** An analytics event of the two-factor activity (the call-code or SMS-code entry), sent on for this process. */
        data class SendAnalyticsFromTwoFa(val processType: ProcessType, val event: Any) : Action
        /** The process is still valid: send [phone]. */
        data class Submit(val processType: ProcessType, val processId: String, val phone: String) : Action
        data object Expired : Action
        /** The phone was taken: go on to [process]. */
        data class NextStep(val process: Process) : Action
        /** The phone was taken, and the process asks for a registration step (a second factor). */
        data class NextRegistrationStep(val process: RegistrationProcess) : Action
        /** The phone (or its confirmation) was refused with [failure]. */
        data class Failed(val failure: Failure) : Action
    }

    sealed interface Effect {
        data object ResetProcess : Effect
        data class ShowError(val failure: Failure) : Effect
        data object ShowExpireDialog : Effect
        data object ShowIdentificationInfo : Effect
        data class ShowCountries(val selectedCountry: CountryCallingCode) : Effect
        data class ShowNextRegistrationStep(val phone: String, val process: RegistrationProcess) : Effect
        data class ShowNextStep(val phone: String, val process: Process) : Effect
    }
}
