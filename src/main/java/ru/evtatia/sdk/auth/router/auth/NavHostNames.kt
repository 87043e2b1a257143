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
