package ru.evtatia.sdk.two_fa.smsConfirm

import ru.evtatia.sdk.two_fa.domain.AuthSession

/** The SMS confirmation store's contract: its states, the actions it takes and its one-off effects. */
interface SmsConfirm {

    sealed interface State {
        /** The session could not be started; a retry starts it again for [processId]. */
        data class InitialError(val processId: String) : State

        /** A code check failed within the started [session]; a retry restarts it for [processId]. */
        data class Error(val processId: String, val session: AuthSession) : State
    }

    sealed interface Action {
        /** The user typed [code]. */
        data class CodeChanged(val code: String) : Action
    }

    sealed interface Effect {
        /** Opens the confirmation help. */
        data object ShowHelp : Effect
    }
}
