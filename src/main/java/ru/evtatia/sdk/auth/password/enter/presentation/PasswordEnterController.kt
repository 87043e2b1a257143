/*
 * Wires the password entry screen to its view model: user callbacks become PasswordEnter actions,
 * and each effect is turned into an alert notice, the expiry dialog, a support email or
 * navigation. One alert channel is shared by the effect branches, the exception handler, the email
 * helper and the screen it is passed to. View model states are mapped to a UI state before
 * reaching the screen, and an analytics action is sent when the controller enters composition.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.shared.t_2.j0 as CollectFlow
import app.shared.t_2.k0 as collectAsStateValue
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.sendEmail
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.RuntimeViewModel

@Composable
fun PasswordEnterController(
    viewModel: RuntimeViewModel<PasswordEnter.State, PasswordEnter.Action, PasswordEnter.Effect>,
    route: AuthRoute.PasswordEnter,
    config: Config,
    isForceLogin: Boolean,
    resourceMapper: ResourceMapper,
    navigationActions: DefaultNavigationActions
) {
    val context: Context = LocalContext.current
    // remember keeps one channel for the life of this composition, so every sender and the screen
    // share it across recompositions; a Channel built with no capacity is a rendezvous channel, so
    // send suspends until a receiver takes the notice.
    val alerts = remember {
        Channel<NoticeEvent>()
    }

    // rememberSaveable keeps this flag across configuration changes, so an open expiry dialog is
    // shown again after, for example, a rotation.
    var isExpireDialogShown by rememberSaveable {
        mutableStateOf(false)
    }

    CollectFlow(viewModel.effects) { effect ->
        when (effect) {
            is PasswordEnter.Effect.ShowFailure -> {
                // Failures become text through resourceMapper, so the notice shows a mapped
                // message rather than the raw failure.
                val message = resourceMapper.map(effect.failure)
                alerts.send(NoticeEvent(NoticeType.ALERT, message))
            }
            is PasswordEnter.Effect.ShowExpireDialog -> {
                isExpireDialogShown = true
            }
            is PasswordEnter.Effect.SendEmail -> {
                context.sendEmail(
                    email = config.supportEmail,
                    notices = alerts,
                )
            }
            is PasswordEnter.Effect.ShowNextStep -> navigationActions.navigate(effect.process, route)
            is PasswordEnter.Effect.ResetProcess -> navigationActions.reset()
        }
    }

    // Any failure of the view model is shown as a generic error notice
    CollectFlow(viewModel.exceptions) {
        alerts.send(NoticeEvent(NoticeType.ALERT, context.getString(R.string.auth_default_error)))
    }

    val uiState = collectAsStateValue(viewModel.states, PasswordEnterUiState.Content(true)) {
        mapToUiState(it)
    }.value

    // The remember-wrapped lambdas below stay the same objects across recompositions until their
    // keys change.
    PasswordEnterScreen(
        uiState,
        alerts,
        config.remoteConfig,
        isForceLogin,
        route.processType,
        config.productType,
        route.account,
        config.showServices,
        resourceMapper,
        remember(navigationActions) { navigationActions::back },
        remember(viewModel) { { viewModel.handleAction(PasswordEnter.Action.PasswordRecovery) } },
        remember(viewModel) { { viewModel.handleAction(PasswordEnter.Action.PasswordChanged(it)) } },
        remember(viewModel, route) {
            {
                // Keyed on route as well as viewModel because the action reads processType,
                // processId and expireAt from it.
                viewModel.handleAction(
                    PasswordEnter.Action.CheckExpiration(
                        it,
                        route.processType,
                        route.processId,
                        route.expireAt.value
                    )
                )
            }
        }
    )

    // The dismiss lambda clears the flag, which removes the dialog; restarting sends
    // RestartProcess instead.
    if (isExpireDialogShown) {
        ExpireDialog(
            resourceMapper,
            route.processType,
            remember(viewModel) { { viewModel.handleAction(PasswordEnter.Action.RestartProcess) } },
            { isExpireDialogShown = false }
        )
    }

    // Keyed on Unit, this runs once when the controller enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleAction(PasswordEnter.Action.SendAnalyticsForScreen(route.processType))
    }
}
