package ru.evtatia.sdk.auth.select

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.login.model.LoginProcess
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess

/** The screen that lets the user pick one of the accounts found, or make a new one: its state, actions, effects. */
object SelectAccount {

    sealed interface State {
        data object Content : State
    }

    sealed interface Action {
        data class CreateNewAccount(
            val processId: String,
            val prefilledEmail: String?,
            val isAddedToBackStack: Boolean,
            val processType: ProcessType,
        ) : Action
        /** Sign in to [account]; a process with an [expireAt] is checked for expiry first. */
        data class SelectAccount(
            val account: Account,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime?,
        ) : Action
        data object RestartProcess : Action
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action
        /** The server's answer to a choice: the effect to show (the next step, a failure or the expired dialog). */
        data class ShowStep(val effect: Effect) : Action
    }

    sealed interface Effect {
        data object ShowExpireDialog : Effect
        data class ShowFailure(val failure: Failure) : Effect
        data class ShowEnrollmentStep(val enrollmentProcess: Process) : Effect
        data class ShowLoginStep(val loginProcess: LoginProcess) : Effect
        data class ShowRegistrationStep(val registrationProcess: RegistrationProcess) : Effect
        data class ShowPasswordRecoveryStep(val passwordRecoveryProcess: Process) : Effect
        data object ResetProcess : Effect
    }
}
