/*
 * Holds the profile screen's three sealed types, joined by PassportProfileBusinessLogic, which
 * maps the current State and an Action to the next State and may also emit an Effect, a one-off
 * event such as a dialog or notice. Init and InitEmailProcess move to Loading, then the load feeds
 * AccountLoaded or LoadFailed back in, which become Content or Error. The factory starts at
 * Content when its route carries an account, else at Loading.
 */
package ru.evtatia.sdk.auth.passport

import android.net.Uri
import ru.evtatia.sdk.auth.api.Process
import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.Failure

/** The account profile screen: its state, actions and effects, as its controller and ui-state mapper use them. */
object PassportProfile {

    sealed interface State {
        data object Init : State
        data object Loading : State
        /** An outside account is being bound. */
        data object BindingProcess : State
        data class Content(val account: UserAccount) : State
        data class Error(val failure: Failure) : State
    }

    sealed interface Action {
        /**
         * The factory dispatches this with the interactor's token when its route gives no account.
         */
        data class Init(val accessToken: String) : Action
        data class InitEmailProcess(val accessToken: String) : Action
        data object ChangeEmail : Action
        data object ChangePhone : Action
        /**
         * Only in Content does this emit Effect.ChangeName with the account's display title, or an
         * empty string when it has none; in any other state it changes nothing.
         */
        data object ChangeName : Action
        data object ChangePassword : Action
        /**
         * Each Confirm action comes after its confirm dialog and shows a failure, since the
         * interactor offers no change process.
         */
        data object ConfirmChangeEmail : Action
        data object ConfirmChangePassword : Action
        data object ConfirmChangePhone : Action
        data object FinishWithCancel : Action
        data object CancelBinding : Action
        data class OpenSocialAccountDialog(val serviceProvider: OauthServiceProvider) : Action
        /**
         * This, UnbindSocialAccount and the three Handle responses all end in ShowBindErrorDialog,
         * with the state kept.
         */
        data class StartBindingSocialAccount(val serviceProvider: OauthServiceProvider) : Action
        data class StartUnbindSocialAccount(val serviceProvider: OauthServiceProvider) : Action
        data class UnbindSocialAccount(val serviceProvider: OauthServiceProvider) : Action
        data class HandleBindSberIdResponse(val data: Uri, val returnUrl: String?) : Action
        data class HandleBindVkIdResponse(val silentToken: String?, val uuid: String?, val redirectUrl: String) : Action
        data class HandleBindEsiaResponse(val data: Uri) : Action
        /** The store's own: the account Init loaded, or why it could not. */
        data class AccountLoaded(val account: UserAccount) : Action
        data class LoadFailed(val failure: Failure) : Action
    }

    sealed interface Effect {
        data class ShowSuccessMessage(val message: String) : Effect
        data class ShowBindSuccessDialog(val provider: OauthServiceProvider) : Effect
        data class ShowBindErrorDialog(val failure: Failure) : Effect
        data class ShowChangeEmailSuccessDialog(val email: String, val userHadEmail: Boolean) : Effect
        data class ShowChangePhoneSuccessDialog(val phone: String) : Effect
        data class ShowFailure(val failure: Failure) : Effect
        data object ShowChangeEmailConfirmDialog : Effect
        data object ShowChangePasswordConfirmDialog : Effect
        data object ShowChangePhoneConfirmDialog : Effect
        data class ShowUnbindSocialAccountDialog(val serviceProvider: OauthServiceProvider) : Effect
        data class ShowSocialAccountDialog(val serviceProvider: OauthServiceProvider) : Effect
        data object Finish : Effect
        data class OpenSocialAccountService(val process: ConnectSocialAccountEnterOAuthCode) : Effect
        data class ShowNextStep(val process: Process) : Effect
        data class ChangeName(val name: String) : Effect
        /**
         * The logic emits this only with a null failure.
         */
        data class FinishWithCancel(val failure: Failure?) : Effect
    }
}
