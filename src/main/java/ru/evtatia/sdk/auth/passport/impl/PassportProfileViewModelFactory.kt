package ru.evtatia.sdk.auth.passport.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.passport.PassportProfile.Action
import ru.evtatia.sdk.auth.passport.PassportProfile.Effect
import ru.evtatia.sdk.auth.passport.PassportProfile.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.StoreLogic
import ru.evtatia.sdk.march.addSource
import ru.evtatia.sdk.march.createAuthStore
import ru.evtatia.sdk.march.h_2
import ru.evtatia.sdk.march.i_2
import ru.evtatia.sdk.march.input

/**
 * The profile screen's store (the account nav host's start). Given the route's [account] it shows it at once (with
 * [successMessage] as a notice, and the account marked updated when a change process of [processType] led back
 * here); without one it loads the account of the interactor's access token.
 */
class PassportProfileViewModelFactory(
    private val resultData: ResultData,
    private val interactor: PassportProfileInteractor,
    private val analyticsLogger: PassportProfileAnalyticsLogger?,
    private val account: UserAccount?,
    private val successMessage: String?,
    private val processType: ProcessType?,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = createAuthStore(
        FEATURE_PASSPORT_PROFILE,
        { k ->
            if (processType != null) resultData.userAccountWasUpdated = true
            val start = h_2(account?.let { State.Content(it) } ?: State.Loading)
            successMessage?.let { message -> start.addSource { k.b(Effect.ShowSuccessMessage(message)); null } }
            if (account == null) start.addSource { Action.Init(interactor.accessToken) }
            else start.addSource { k.a(start.a) }
            i_2(start.b, start.a)
        },
        { k -> PassportProfileBusinessLogic(k.a, k.b, k.c, interactor) },
    ) as T

    companion object {
        const val FEATURE_PASSPORT_PROFILE = "PassportProfile"
    }
}

/**
 * The profile's logic: Init loads the account (progress, then its content or the failure); the change items ask to
 * confirm first, the name goes to the nickname screen; a change or binding the service does not offer shows its
 * failure; the social-account items open their dialogs; closing finishes cancelled.
 */
internal class PassportProfileBusinessLogic(
    showState: suspend (Any?) -> Any?,
    showEffect: suspend (Any?) -> Unit,
    source: suspend () -> Any?,
    private val interactor: PassportProfileInteractor,
) : StoreLogic<State, Action, Effect>(showState, showEffect, source) {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.Init -> load(action.accessToken)
        is Action.InitEmailProcess -> load(action.accessToken)
        is Action.AccountLoaded -> show(State.Content(action.account))
        is Action.LoadFailed -> show(State.Error(action.failure))
        is Action.ChangeEmail -> effectOnly(state, Effect.ShowChangeEmailConfirmDialog)
        is Action.ChangePhone -> effectOnly(state, Effect.ShowChangePhoneConfirmDialog)
        is Action.ChangePassword -> effectOnly(state, Effect.ShowChangePasswordConfirmDialog)
        is Action.ChangeName ->
            if (state is State.Content) effectOnly(state, Effect.ChangeName(state.account.displayName.title.orEmpty()))
            else waitForAction(state)
        is Action.ConfirmChangeEmail -> effectOnly(state, Effect.ShowFailure(interactor.notOffered("e-mail change")))
        is Action.ConfirmChangePhone -> effectOnly(state, Effect.ShowFailure(interactor.notOffered("phone change")))
        is Action.ConfirmChangePassword -> effectOnly(state, Effect.ShowFailure(interactor.notOffered("password change")))
        is Action.OpenSocialAccountDialog -> effectOnly(state, Effect.ShowSocialAccountDialog(action.serviceProvider))
        is Action.StartUnbindSocialAccount -> effectOnly(state, Effect.ShowUnbindSocialAccountDialog(action.serviceProvider))
        is Action.StartBindingSocialAccount, is Action.UnbindSocialAccount, is Action.HandleBindSberIdResponse,
        is Action.HandleBindVkIdResponse, is Action.HandleBindEsiaResponse ->
            effectOnly(state, Effect.ShowBindErrorDialog(interactor.notOffered("outside-account binding")))
        is Action.CancelBinding -> waitForAction(state)
        is Action.FinishWithCancel -> effectOnly(state, Effect.FinishWithCancel(null))
    }

    private fun load(accessToken: String): Out<State, Action> = Out(State.Loading) {
        input { showState(State.Loading) as Action }
        input { interactor.loadAccount(accessToken) }
    }
}
