/*
 * Shows the failed finishing screen of the auth flow and connects it to its store. Store effects
 * become phone calls, emails, the support sheet or leaving the flow. Store exceptions become alert
 * notices. Store state is mapped into screen state, and user taps are dispatched back as actions.
 * The one notice channel is shared by the effect handlers, the exception handler and the screen.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet.SupportBottomSheet
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.callPhone
import ru.evtatia.sdk.auth.utils.sendEmail
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.ServiceStateListener

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AuthFinishingFailureController(
    store: ServiceStateListener<AuthFinishingFailure.State, AuthFinishingFailure.Action, AuthFinishingFailure.Effect>,
    phone: String,
    email: String,
    supportContact: String,
    actions: DefaultNavigationActions,
) {
    val context = LocalContext.current
    val activity = LocalActivity.current

    // Remembered so that the same channel survives recomposition. Its default capacity is
    // rendezvous, so each send waits until the screen takes the notice.
    val channel = remember { Channel<NoticeEvent>() }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Set by the ShowContactsDialog effect and cleared only after the hide animation finishes.
    var showSupportSheet by remember { mutableStateOf(false) }

    // Keyed on the effects flow, so collection restarts only when a different flow instance
    // arrives.
    LaunchedEffect(store.effects) {
        store.effects.collect { effect: AuthFinishingFailure.Effect ->
            when (effect) {
                is AuthFinishingFailure.Effect.CallPhone -> context.callPhone(phone, channel)

                is AuthFinishingFailure.Effect.SendEmail -> context.sendEmail(email, notices = channel)

                is AuthFinishingFailure.Effect.ShowContactsDialog -> showSupportSheet = true

                is AuthFinishingFailure.Effect.Finish -> activity.finish(actions)
            }
        }
    }

    // Every exception, whatever it is, becomes the same generic alert text.
    LaunchedEffect(store.exceptions, context) {
        store.exceptions.collect {
            val error = NoticeEvent(
                NoticeType.ALERT,
                context.getString(R.string.auth_default_error)
            )
            channel.send(error)
        }
    }

    // Remembered so that the mapping flow isn't rebuilt on each recomposition; Init is shown until
    // the first state is emitted.
    val uiState by remember(store.state, supportContact) {
        store.state.map { it.mapToUiState(supportContact) }
    }.collectAsState(AuthFinishingFailureUiState.Init)
    // Confirm reaches finishing through the store's Finish effect, while the last callback calls
    // finish directly without dispatching.
    AuthFinishingFailureScreen(
        uiState,
        channel,
        remember(store) { { store.dispatch(AuthFinishingFailure.Action.OpenContacts) } },
        remember(store) { { store.dispatch(AuthFinishingFailure.Action.Confirm) } },
        remember(activity, actions) { { activity.finish(actions) } }
    )

    if (showSupportSheet) {
        SupportBottomSheet(
            phone,
            sheetState,
            remember(store) { { store.dispatch(AuthFinishingFailure.Action.OpenEmail) } },
            remember(store) { { store.dispatch(AuthFinishingFailure.Action.OpenPhone) } },
            remember<() -> Unit>(sheetState, scope) {
                {
                    // Hide the sheet first, then drop it from the composition
                    scope.launch { sheetState.hide() }.invokeOnCompletion { showSupportSheet = false }
                }
            }
        )
    }
}

/**
 * A null activity fails the type check, so it falls through to reset.
 */
private fun Activity?.finish(actions: DefaultNavigationActions) {
    // Inside AuthEntryActivity the whole process is cancelled; any other host only has its
    // navigation reset.
    if (this is AuthEntryActivity) {
        actions.cancelProcess()
    } else {
        actions.reset()
    }
}
