package ru.evtatia.sdk.auth.nickname

import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.Failure

/** The nickname screen: its state, actions and effects, as its controller, mapper, factory and interactor use them. */
object Nickname {

    sealed interface State {
        data class Content(val newNickname: String = "") : State
        /** [newNickname] is being saved. */
        data class Progress(val newNickname: String) : State
    }

    sealed interface Action {
        data class NicknameChanged(val value: String) : Action
        /** Save the nickname with the account's [accessToken]. */
        data class Submit(val accessToken: String) : Action
        data class SetNicknameSuccess(val account: UserAccount) : Action
        data class SetNicknameFail(val failure: Failure) : Action
    }

    sealed interface Effect {
        data class ShowError(val failure: Failure) : Effect
        data class Finish(val userAccount: UserAccount) : Effect
    }
}
