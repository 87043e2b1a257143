/*
 * Hosts the account selection screen in Compose: it turns store effects into navigation, error
 * notices or the expiry dialog, maps store states to a UI state that starts as Content, and sends
 * user choices back to the store as actions built from route fields. Store exceptions become a
 * generic alert notice on the same notice flow. The expiry dialog flag survives configuration
 * changes and is cleared only by the dialog's second callback.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.MutableSharedFlow
import app.shared.t_2.j0
import app.shared.t_2.k0
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.select.SelectAccount
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.ServiceStateListener

@Composable
fun SelectAccountController(
    store: ServiceStateListener<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect>,
    route: AuthRoute.SelectAccount,
    config: Config,
    mapper: ResourceMapper,
    navigation: DefaultNavigationActions
) {
    val context = LocalContext.current
    // Remembered so the effect handlers, the exception handler and the screen share one flow
    // instance across recompositions.
    val noticeChannel = remember { MutableSharedFlow<NoticeEvent>() }
    // Saved in instance state so that an open expiry dialog shows again after rotation or process
    // recreation.
    var showRestartDialog by rememberSaveable {
        mutableStateOf(false)
    }
    j0(store.effects) {
        // Each step effect navigates to its process and passes the current route along, while
        // ResetProcess resets navigation instead.
        when (it) {
            is SelectAccount.Effect.ShowExpireDialog -> showRestartDialog = true
            is SelectAccount.Effect.ShowFailure -> noticeChannel.noticeError(mapper.map(it.failure))
            is SelectAccount.Effect.ShowEnrollmentStep -> navigation.navigate(it.enrollmentProcess, route)
            is SelectAccount.Effect.ShowLoginStep -> navigation.navigate(it.loginProcess, route)
            is SelectAccount.Effect.ShowRegistrationStep -> navigation.navigate(it.registrationProcess, route)
            is SelectAccount.Effect.ShowPasswordRecoveryStep -> navigation.navigate(it.passwordRecoveryProcess, route)
            is SelectAccount.Effect.ResetProcess -> navigation.reset()
        }
    }
    // Any unexpected error is shown as a generic alert notice
    j0(store.exceptions) {
        noticeChannel.emit(NoticeEvent(NoticeType.ALERT, context.getString(R.string.auth_default_error)))
    }
    // Content is the initial UI state, used until the store states are mapped.
    val uiContent = k0(store.states, SelectAccountUiState.Content) { it.mapToUiState() }.value

    val processType = route.processType
    val productType = config.productType

    uiContent.SelectAccountScreen(
        noticeChannel,
        processType,
        productType,
        config.remoteConfig,
        route.accounts,
        config.showServices,
        config.showNewAccountInformer,
        navigation::back,
        {
            // The new-account action takes the process id, prefilled email, back-stack flag and
            // process type from the route.
            store.action(
                SelectAccount.Action.CreateNewAccount(
                    route.processId,
                    route.prefilledEmail,
                    route.isAddedToBackStack,
                    route.processType
                )
            )
        },
        {
            // The selected account is sent with the route's process data, and the expiry value is
            // null when expireAt is null.
            store.action(
                SelectAccount.Action.SelectAccount(
                    it,
                    route.processType,
                    route.processId,
                    route.expireAt?.value
                )
            )
        }
    )

    if (showRestartDialog) {
        // The first callback sends RestartProcess through handleAction rather than action, and the
        // second only clears the flag, which hides the dialog.
        ExpireDialog(
            mapper,
            route.processType,
            { store.handleAction(SelectAccount.Action.RestartProcess) },
            { showRestartDialog = false }
        )
    }

    // The constant key means the analytics action is sent once when the controller enters
    // composition, not on each recomposition.
    LaunchedEffect(null) {
        store.action(SelectAccount.Action.SendAnalyticsForScreen(route.processType))
    }
}
