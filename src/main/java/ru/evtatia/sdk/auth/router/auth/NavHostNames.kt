package ru.evtatia.sdk.auth.router.auth

import androidx.compose.runtime.Composable

/** The nav host's navigation actions under the names the host and its destinations give them. */
typealias NavigationActions = AuthNavigationActions
typealias AuthNavHostNavigationActions = AuthNavigationActions

/** The nav host's back handling: androidx.activity's BackHandler, its arguments in the host's order. */
@Composable
internal fun BackHandler(onBack: () -> Unit, enabled: Boolean) =
    androidx.activity.compose.BackHandler(enabled = enabled, onBack = onBack)

/** The loading screen's store, as its destination casts it. */
typealias AuthLoadingModel = ru.evtatia.sdk.auth.loading.presentation.AuthLoadingStore

/** The login screen's store, as its destination casts it. */
typealias LoginEnterModel = ru.evtatia.sdk.march.RuntimeViewModel<
    ru.evtatia.sdk.auth.login.LoginEnter.State, ru.evtatia.sdk.auth.login.LoginEnter.Action, ru.evtatia.sdk.auth.login.LoginEnter.Effect>

/** The phone code screen's store, as its destination casts it. */
typealias PhoneConfirmModel = ru.evtatia.sdk.march.RuntimeViewModel<ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm.State,
    ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm.Action, ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm.Effect>

/** The stores of the other sign-in screens, as their destinations cast them: each the typed store view model of its feature. */
typealias AcceptTermsModel = ru.evtatia.sdk.march.RuntimeViewModel<ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.State,
    ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.Action, ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.Effect>
typealias EmailEnterModel = ru.evtatia.sdk.march.RuntimeViewModel<ru.evtatia.sdk.auth.email.enter.EmailEnter.State,
    ru.evtatia.sdk.auth.email.enter.EmailEnter.Action, ru.evtatia.sdk.auth.email.enter.EmailEnter.Effect>
typealias OauthFailureModel = ru.evtatia.sdk.march.RuntimeViewModel<ru.evtatia.sdk.auth.oauth.failure.OauthFailure.State,
    ru.evtatia.sdk.auth.oauth.failure.OauthFailure.Action, ru.evtatia.sdk.auth.oauth.failure.OauthFailure.Effect>
typealias OauthNotFoundModel = ru.evtatia.sdk.march.RuntimeViewModel<ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound.State,
    ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound.Action, ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound.Effect>
typealias PasswordFinishModel = ru.evtatia.sdk.march.RuntimeViewModel<ru.evtatia.sdk.auth.password.finish.PasswordFinish.State,
    ru.evtatia.sdk.auth.password.finish.PasswordFinish.Action, ru.evtatia.sdk.auth.password.finish.PasswordFinish.Effect>
typealias AuthFinishingSuccessModel = ru.evtatia.sdk.march.RuntimeViewModel<ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.State,
    ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.Action, ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.Effect>
typealias AuthFinishingFailureModel = ru.evtatia.sdk.march.RuntimeViewModel<ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.State,
    ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.Action, ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.Effect>
typealias ConfirmationHelpModel = ru.evtatia.sdk.march.RuntimeViewModel<ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp.State,
    ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp.Action, ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp.Effect>
typealias EmailConfirmModel = ru.evtatia.sdk.march.RuntimeViewModel<ru.evtatia.sdk.auth.email.confirm.EmailConfirm.State,
    ru.evtatia.sdk.auth.email.confirm.EmailConfirm.Action, ru.evtatia.sdk.auth.email.confirm.EmailConfirm.Effect>
typealias PasswordCreateModel = ru.evtatia.sdk.march.RuntimeViewModel<ru.evtatia.sdk.auth.password.create.PasswordCreate.State,
    ru.evtatia.sdk.auth.password.create.PasswordCreate.Action, ru.evtatia.sdk.auth.password.create.PasswordCreate.Effect>
typealias PasswordEnterModel = ru.evtatia.sdk.march.RuntimeViewModel<ru.evtatia.sdk.auth.password.enter.PasswordEnter.State,
    ru.evtatia.sdk.auth.password.enter.PasswordEnter.Action, ru.evtatia.sdk.auth.password.enter.PasswordEnter.Effect>
typealias SelectAccountModel = ru.evtatia.sdk.march.RuntimeViewModel<ru.evtatia.sdk.auth.select.SelectAccount.State,
    ru.evtatia.sdk.auth.select.SelectAccount.Action, ru.evtatia.sdk.auth.select.SelectAccount.Effect>
