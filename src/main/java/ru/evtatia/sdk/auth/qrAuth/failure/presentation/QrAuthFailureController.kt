/*
 * Connects a QrAuthFailureStore to the failure screen. Store states are combined with the route's
 * failure to build the screen content. Effects finish the hosting activity with a result code.
 * Each value on the failures flow becomes an alert notice, sent through a channel that the screen
 * reads. Taps and the BackPressHandler lambda are forwarded to the store as actions, so the screen
 * itself holds no logic.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import navigation.BackPressHandler
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType

/**
 * QR auth failure assembly – state mapping, actions and navigation.
 */
@Composable
internal fun QrAuthFailureController(
    viewModel: QrAuthFailureStore,
    failure: QrAuthRoute.AuthFailure,
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    // Remembered so the channel outlives recomposition; Channel() is a rendezvous channel, so each
    // send below suspends until the screen's loop takes the notice.
    val noticeEvents = remember { Channel<NoticeEvent>() }

    // Keyed on the activity too, so collection restarts with a new reference; when there is no
    // activity, effects are still consumed but do nothing.
    LaunchedEffect(viewModel.effects, activity) {
        viewModel.effects.collect { effect ->
            when (effect) {
                QrAuthFailureContract.Effect.CloseScreen -> {
                    activity?.setResult(Activity.RESULT_CANCELED)
                    activity?.finish()
                }

                QrAuthFailureContract.Effect.ShowScanScreen -> {
                    // Result code 200 instead of RESULT_CANCELED lets the caller tell a rescan
                    // request apart from a close.
                    activity?.setResult(200)
                    activity?.finish()
                }
            }
        }
    }

    // Every failure reported by the view model is shown as an alert notice
    LaunchedEffect(viewModel.failures, noticeEvents, context) {
        viewModel.failures.collect { error ->
            val message = context.getString(R.string.auth_default_error)
            noticeEvents.send(NoticeEvent(NoticeType.ALERT, message))
        }
    }

    // remember(failure) keeps one mapped flow across recompositions so collectAsState keeps its
    // subscription; the initial Content built from the route's failure is shown until the first
    // state arrives.
    val content by remember(failure) {
        viewModel.states.map { state -> mapStateToContent(failure, state) }
    }.collectAsState(initial = QrAuthFailureUiState.Content(failure.failure))

    QrAuthFailureScreen(
        content = content,
        notices = noticeEvents,
        onClose = { dispatchClose(viewModel) },
        onRetry = { dispatchRetryScan(viewModel) },
    )

    BackPressHandler({ dispatchCloseFromDialog(viewModel) }, false)
}

private fun mapStateToContent(
    failure: QrAuthRoute.AuthFailure,
    state: QrAuthFailureContract.State,
): QrAuthFailureUiState.Content {
    return mapToUiState(state, failure.failure)
}

private fun dispatchRetryScan(viewModel: QrAuthFailureStore) {
    viewModel.handleAction(QrAuthFailureContract.Action.RetryScan)
}

private fun dispatchClose(viewModel: QrAuthFailureStore) {
    viewModel.handleAction(QrAuthFailureContract.Action.Close)
}

private fun dispatchCloseFromDialog(viewModel: QrAuthFailureStore) {
    viewModel.handleAction(QrAuthFailureContract.Action.Close)
}
