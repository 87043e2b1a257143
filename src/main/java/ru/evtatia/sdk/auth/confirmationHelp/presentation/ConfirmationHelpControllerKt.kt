/*
 * Composable that connects the ConfirmationHelp view model to its screen. Effects are collected
 * through ObserveLifecycle, and ShowSupport opens the feedback page with the platform URI handler.
 * Any exception from the view model becomes an alert notice, emitted into a shared flow that the
 * screen also gets. States are mapped to UI state using the route's title, the route's description
 * and the isEnabled flag, starting from Init. The help button sends the ShowSupport action, and
 * back is handled by the navigation actions.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import observers.ObserveLifecycle
import observers.rememberViewModelState
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.RuntimeViewModel

private val feedbackUrl = "https://$baseHost/page?id=536016#feedback"

/**
 * Controller for Confirmation help
 */
@Composable
internal fun ConfirmationHelpController(
    viewModel: RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>,
    help: AuthRoute.ConfirmationHelp,
    isEnabled: Boolean,
    actions: DefaultNavigationActions
) {
    val context = LocalContext.current
    // remember keeps one flow across recompositions, so the exception observer and the screen
    // share it; with no replay, a notice emitted while nothing collects is dropped.
    val noticeHandler = remember { MutableSharedFlow<NoticeEvent>() }
    val uriHandler = LocalUriHandler.current
    viewModel.effects.ObserveLifecycle { effect ->
        when (effect) {
            is ConfirmationHelp.Effect.ShowSupport -> {
                uriHandler.openUri(feedbackUrl)
            }
        }
    }
    viewModel.exceptions.ObserveLifecycle {
        noticeHandler.emit(
            NoticeEvent(
                NoticeType.ALERT,
                context.getString(R.string.auth_default_error)
            )
        )
    }

    val stateFlow = viewModel.states
    val state by stateFlow.rememberViewModelState(ConfirmationHelpUiState.Init) { v ->
        mapHelpToUiState(help, isEnabled, v)
    }

    ConfirmationHelpScreen(
        state,
        noticeHandler,
        { viewModel.onHelpClick() },
        { actions.back() }
    )
}

private fun mapHelpToUiState(
    content: AuthRoute.ConfirmationHelp,
    isEnabled: Boolean,
    state: ConfirmationHelp.State
) =
    state.mapToUiState(content.title, content.description, isEnabled)

private fun RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>.onHelpClick() {
    handleAction(ConfirmationHelp.Action.ShowSupport)
}
