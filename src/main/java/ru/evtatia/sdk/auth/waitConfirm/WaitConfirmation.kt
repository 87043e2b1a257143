package ru.evtatia.sdk.auth.waitConfirm

import org.threeten.bp.OffsetDateTime

/** The sheet that asks to wait before a code can be sent again: its state, action and effect. */
object WaitConfirmation {

    sealed interface State {
        /** A new code can be asked for from [estimation]. */
        data class Content(val estimation: OffsetDateTime) : State
    }

    sealed interface Action {
        data object Close : Action
    }

    sealed interface Effect {
        data object Close : Effect
    }
}
