package ru.evtatia.sdk.auth.loading

import android.net.Uri
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.login.model.LoginProcess
import ru.evtatia.sdk.auth.api.login.model.LoginProcessEnterOauthCode
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess

/** The screen that starts a sign-in process: its state, actions and effects, as its controller and mapper use them. */
object AuthLoading {

    sealed interface State {
        data object Progress : State
        data class Error(val failure: Failure) : State
    }

    sealed interface Action {
        /** Start the process (a registration when [isForcedRegistration]). */
        data class Load(val isForcedRegistration: Boolean) : Action
        data object Finish : Action
        data class HandleVkIdResponse(
            val loginProcessEnterOauthCode: LoginProcessEnterOauthCode,
            val vkIdSilentToken: String?,
            val vkIdUuid: String?,
            val externalOauthRedirectUrl: String,
        ) : Action
        data class HandleEsiaResponse(
            val loginProcessEnterOauthCode: LoginProcessEnterOauthCode,
            val oauthResultUri: Uri,
        ) : Action
        data class HandleSberIdResponse(
            val loginProcessEnterOauthCode: LoginProcessEnterOauthCode,
            val oauthResultUri: Uri,
            val returnUrl: String?,
        ) : Action
        /** The sign-in service started [process]. */
        data class LoginStarted(val process: LoginProcess) : Action
        /** Starting (or the outside-account sign-in) failed with [failure]. */
        data class Failed(val failure: Failure) : Action
    }

    sealed interface Effect {
        data class ShowRegistration(val process: RegistrationProcess) : Effect
        data class ShowLogin(val process: LoginProcess, val isForceLogin: Boolean) : Effect
        data class ShowEnrollment(val process: Process) : Effect
        data object Close : Effect
        data object Cancel : Effect
        /** Sign in with the outside account of [process] first. */
        data class ShowSocialAccountAuth(val process: LoginProcessEnterOauthCode) : Effect
    }
}
