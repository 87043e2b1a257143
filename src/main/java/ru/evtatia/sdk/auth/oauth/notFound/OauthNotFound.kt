package ru.evtatia.sdk.auth.oauth.notFound

import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess

/**
 * The screen shown when no account is bound to the outside account: the user registers or signs in another way.
 * Its state, actions and effects, as its controller, factory and interactor use them.
 */
object OauthNotFound {

    sealed interface State {
        data object Content : State
        data object RegistrationProgress : State
        data object LoginProgress : State
    }

    sealed interface Action {
        data class StartRegistration(val processId: String) : Action
        data class StartLogin(val processId: String) : Action
        /** The interactor's answers. */
        data class RegistrationStarted(val process: RegistrationProcess) : Action
        data class LoginStarted(val process: Process) : Action
        data class StartFailed(val failure: Failure) : Action
    }

    sealed interface Effect {
        data class ShowFailure(val failure: Failure) : Effect
        data class ShowNextRegistrationStep(val process: RegistrationProcess) : Effect
        data class ShowNextStep(val process: Process) : Effect
    }
}
