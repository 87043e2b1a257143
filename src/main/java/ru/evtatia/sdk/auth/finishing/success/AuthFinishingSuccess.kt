package ru.evtatia.sdk.auth.finishing.success

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess

/** The screen that finishes a sign-in: its state, actions and effects, as its controller and mapper use them. */
object AuthFinishingSuccess {

    sealed interface State {
        data object Progress : State
        /** The application asking for access, to let the user allow it. */
        data class Content(val applicationInfo: ApplicationInfo) : State
        /** Loading the account of [accessToken] failed. */
        data class ErrorAccount(val accessToken: String, val failure: Failure) : State
        /** Acquiring the access failed. */
        data class ErrorAcquire(val failure: Failure) : State
    }

    sealed interface Action {
        /** Show the application asking for access. */
        data class LoadAppInfo(val applicationInfo: ApplicationInfo) : Action
        /** The user allowed the access: acquire it for the process. */
        data class LoadAcquire(val processType: ProcessType, val processId: String) : Action
        /** Load the signed-in account and finish with it. */
        data class LoadAccount(
            val processType: ProcessType,
            val accessToken: String,
            val bindSocialAccountResult: BindSocialAccountResult?,
        ) : Action
        data class NextStep(val process: Process) : Action
        data class NextRegistrationStep(val process: RegistrationProcess) : Action
        data class AcquireFailed(val failure: Failure) : Action
        data class AccountLoaded(val accessToken: String, val userAccount: UserAccount) : Action
        data class AccountFailed(val accessToken: String, val failure: Failure) : Action
    }

    sealed interface Effect {
        data class ShowNextStep(val process: Process) : Effect
        data class ShowNextRegistrationStep(val process: RegistrationProcess) : Effect
        data class Finish(val accessToken: String, val userAccount: UserAccount) : Effect
    }
}
