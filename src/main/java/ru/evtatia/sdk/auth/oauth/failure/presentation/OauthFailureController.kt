/*
 * Connects the view model to OauthFailureScreen. Effects from viewModel.c drive navigation, and
 * the handler for viewModel.d raises an alert with the default auth error text. viewModel.b is
 * mapped into the UI state. Button and back presses become the Exit action and router.back().
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.shared.t_2
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.j

@Composable
fun OauthFailureController(
    viewModel: j<OauthFailure.State, OauthFailure.Action, OauthFailure.Effect>,
    router: DefaultNavigationActions,
) {

    val context = LocalContext.current
    // notices passed on to the screen
    val noticeChannel = remember { MutableSharedFlow<NoticeEvent>() }

    // CloseScreen is the one effect handled, and it ends the whole process via cancelProcess
    // rather than only leaving this screen.
    t_2.j0(viewModel.c) { effect ->
        when (effect) {
            is OauthFailure.Effect.CloseScreen -> router.cancelProcess()
        }
    }

    t_2.j0(viewModel.d) {
        // With no replay or buffer, emit waits for current subscribers and drops the notice if the
        // screen is not collecting yet.
        noticeChannel.emit(
            NoticeEvent(
                NoticeType.ALERT,
                context.getString(R.string.auth_default_error)
            )
        )
    }

    val state = t_2.k0(viewModel.b, OauthFailureUiState.Content) { state ->
        state.mapToUiState()
    }.value

    // Keying remember on router and viewModel keeps the same lambda instances across
    // recompositions until the key object changes.
    val onBack = remember(router) { { router.back() } }
    val onAction = remember(viewModel) { { viewModel.e(OauthFailure.Action.Exit) } }

    OauthFailureScreen(state, noticeChannel, onAction, onBack)
}
