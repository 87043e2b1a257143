/*
 * Connects the SberId store to a Compose screen. Store states are mapped to SberIdUiState and
 * passed to SberIdScreen, and store effects either finish, call openSbol, show an access dialog,
 * or go to onEffect. Store exceptions become alert notices on a shared flow that both openSbol and
 * SberIdScreen receive. The screen's button and the dialog's confirm both send Open, while the
 * dialog's other choices send Cancel.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import composeutils.collectFlow
import composeutils.rememberViewModelState
import dialog.ResponsiveDialog
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberId
import ru.evtatia.sdk.auth.utils.findActivity
import ru.evtatia.sdk.auth.utils.openSbol
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.ServiceStateListener

@Composable
fun SberIdController(
    store: ServiceStateListener<SberId.State, SberId.Action, SberId.Effect>,
    operationDetailsTokenTitle: String,
    onEffect: (SberId.Effect) -> Unit,
    onFinish: () -> Unit
) {
    val context = LocalContext.current

    // Remembered so one flow instance outlives recomposition. openSbol and the exception collector
    // both emit into this same flow.
    val state = remember { MutableSharedFlow<NoticeEvent>() }
    val activity = context.findActivity()
    val intent: Intent? = activity?.intent
    // rememberSaveable keeps the dialog's visibility when the activity is recreated, so an open
    // dialog is shown again afterwards.
    val openDialogState = rememberSaveable { mutableStateOf(false) }

    collectFlow(store.effects) {
        when (it) {
            is SberId.Effect.Finish -> onFinish()
            is SberId.Effect.Open -> {
                // Launch data is read from the hosting activity's intent. It is null when there is
                // no activity or when the extra is absent.
                val returnUrl = intent?.getStringExtra("ru.evtatia.sdk.auth.sberReturnUrl")
                val sberOauthCodeParameters =
                    intent?.getParcelableExtra<SberOauthCodeParameters>("ru.evtatia.sdk.auth.sberOauthCodeParameters")

                // Both extras are required. If either one is missing, the store is sent Cancel
                // instead of opening anything.
                if (returnUrl != null && sberOauthCodeParameters != null) {
                    context.openSbol(sberOauthCodeParameters, returnUrl, state)
                } else {
                    store.handleAction(SberId.Action.Cancel)
                }
            }

            is SberId.Effect.OpenSberDialog -> openDialogState.value = true
            else -> onEffect(it)
        }
    }

    collectFlow(store.exceptions) {
        // Every exception maps to the same default message, whatever its cause, and is shown as an
        // ALERT.
        val errorMessage = context.getString(R.string.auth_default_error)
        state.emit(NoticeEvent(NoticeType.ALERT, errorMessage))
    }

    SberIdScreen(
        rememberViewModelState(
            store = store.states,
            default = SberIdUiState.Empty,
            config = { it.mapToUiState() }
        ).value,
        state,
        onFinish,
    ) {
        // The screen's trailing callback starts the flow by sending Open.
        store.handleAction(SberId.Action.Open)
    }

    if (openDialogState.value) {
        // Each action hides the dialog before forwarding to the store. remember(store) rebuilds
        // these lambdas only when the store instance changes.
        val confirmAction = remember(store) { { openDialogState.value = false; store.handleAction(SberId.Action.Open) } }
        val dismissAction = remember(store) { { openDialogState.value = false; store.handleAction(SberId.Action.Cancel) } }
        val cancelAction = remember(store) { { openDialogState.value = false; store.handleAction(SberId.Action.Cancel) } }
        ShowAccessDialog(operationDetailsTokenTitle, confirmAction, dismissAction, cancelAction)
    }
}

@Composable
private fun ShowAccessDialog(
    operationDetailsTokenTitle: String,
    confirmAction: () -> Unit,
    dismissAction: () -> Unit,
    cancelAction: () -> Unit
) {
    // The title comes from the caller, while the message and both button labels come from string
    // resources.
    ResponsiveDialog(
        title = operationDetailsTokenTitle,
        content = stringResource(R.string.auth_allow_access_dialog_message),
        positiveButtonLabel = stringResource(R.string.auth_loading_social_account_dialog_ok),
        negativeButtonLabel = stringResource(R.string.auth_loading_social_account_dialog_cancel),
        isDismissable = true,
        confirmAction = confirmAction,
        dismissAction = dismissAction,
        cancelAction = cancelAction
    )
}
