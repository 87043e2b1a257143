package ru.evtatia.sdk.auth.password.create

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess

/** The new password screen: its state, actions and effects, as its controller and ui-state mapper use them. */
object PasswordCreate {

    sealed interface State {
        /** The two passwords as typed, which rules the first one keeps, and whether the offers box is checked. */
        data class Content(
            val firstPassword: String = "",
            val secondPassword: String = "",
            val isValidLetters: Boolean = false,
            val isValidLength: Boolean = false,
            val isValidNumbersContains: Boolean = false,
            val isValidFirstPassword: Boolean = true,
            val isValidSecondPassword: Boolean = true,
            val isOffersChecked: Boolean = false,
        ) : State

        /** The password is being sent; [content] stays shown. */
        data class Progress(val content: Content) : State
    }

    sealed interface Action {
        data class FirstPasswordChanged(val value: String) : Action
        data class SecondPasswordChanged(val value: String) : Action
        data class DisplayPassword(val processType: ProcessType) : Action
        data class SetGeneratedPassword(val password: String) : Action
        data class OffersChecked(val isChecked: Boolean) : Action
        /** Submit: the passwords are checked, then the process for expiry, then the password is sent. */
        data class ValidateBeforeSubmit(
            val processType: ProcessType,
            val processId: String,
            val expiresAt: OffsetDateTime?,
        ) : Action
        data object RestartProcess : Action
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
        /** The process had expired before the password went. */
        data object Expired : Action
        /** The service took the new password; [process] is the next step. */
        data class Created(val process: Process) : Action
        data class Failed(val failure: Failure) : Action
    }

    sealed interface Effect {
        data object ShowExpireDialog : Effect
        data class ShowError(val error: ProcessError) : Effect
        data class ShowFailure(val failure: Failure) : Effect
        data class ShowNextStep(val process: Process, val isOffersChecked: Boolean) : Effect
        data class ShowRegistrationNextStep(val process: RegistrationProcess, val isOffersChecked: Boolean) : Effect
        data object ResetProcess : Effect
    }
}
