/*
 * Runs the aux-token consent screen. On first composition it requests authorization info, then
 * maps view-model state into AuxTokenIssueUiState for AuxTokenIssueScreen. User choices become
 * IssueAuxToken or LoadAuxAuthorizationInfo actions, and failures reach the screen through a local
 * notice channel that it reads as a flow. A successful issue returns the token to the calling
 * activity with RESULT_OK and finishes it; closing, or cancelling the deny confirmation, finishes
 * with RESULT_CANCELED.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.compose.flow.ObserveLifecycle
import app.compose.flow.rememberViewModelState
import app.compose.util.ResponsiveDialog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxTokenScope
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.RuntimeViewModel

@Composable
internal fun AuxTokenIssueController(
    viewModel: RuntimeViewModel<AuxTokenIssue.State, AuxTokenIssue.Action, AuxTokenIssue.Effect>,
    clientId: String,
    scope: List<AuxTokenScope>,
    deviceId: String,
    resourceMapper: ResourceMapper,
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    // remember keeps one channel across recompositions, so the senders below and the screen's flow
    // share the same instance.
    val noticeChannel = remember { Channel<NoticeEvent>() }
    // Saveable, so an open deny confirmation is still shown after the activity is recreated.
    var isAccessDialogShown by rememberSaveable { mutableStateOf(false) }

    viewModel.c.ObserveLifecycle { effect ->
        when (effect) {
            is AuxTokenIssue.Effect.AuxTokenIssueFailed -> {
                // The failure is turned into a message by resourceMapper and shown as an error
                // notice.
                noticeChannel.noticeError(resourceMapper.map(effect.failure))
            }

            is AuxTokenIssue.Effect.AuxTokenIssued -> {
                val intent = Intent().apply {
                    // The caller reads the issued token from the "auxToken" extra of the result
                    // intent.
                    putExtra("auxToken", effect.auxToken)
                }
                // When there is no activity, no result is set and nothing finishes.
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        }
    }

    // Any exception from the view model is shown as a generic error notice
    viewModel.d.ObserveLifecycle {
        noticeChannel.send(
            NoticeEvent(
                type = NoticeType.ALERT,
                message = context.getString(R.string.auth_default_error)
            )
        )
    }

    // Progress is shown until the first state has been mapped.
    val uiState = viewModel.b.rememberViewModelState(
        initialState = AuxTokenIssueUiState.Progress,
        toUiState = { state -> state.mapToUiState(resourceMapper) }
    )

    // The Unit key runs the load once while this call stays in composition; recomposition does not
    // repeat it.
    LaunchedEffect(Unit) {
        viewModel.loadAuxAuthorizationInfo(clientId, scope, deviceId)
    }

    AuxTokenIssueScreen(
        state = uiState.value,
        notices = noticeChannel.receiveAsFlow(),
        onClose = {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        },
        onAllow = {
            viewModel.e.r(AuxTokenIssue.Action.IssueAuxToken(clientId, scope, deviceId))
        },
        onDeny = { isAccessDialogShown = true },
        onTryAgain = {
            viewModel.loadAuxAuthorizationInfo(clientId, scope, deviceId)
        }
    )

    if (isAccessDialogShown) {
        ShowAccessDialog(
            onCancelClick = {
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
            },
            onAllowAccessClick = {
                viewModel.e.r(AuxTokenIssue.Action.IssueAuxToken(clientId, scope, deviceId))
            },
            onResult = { isAccessDialogShown = false }
        )
    }
}

/**
 * Shared by the initial load and retry, so both send identical arguments.
 */
private fun RuntimeViewModel<AuxTokenIssue.State, AuxTokenIssue.Action, AuxTokenIssue.Effect>.loadAuxAuthorizationInfo(
    clientId: String,
    scope: List<AuxTokenScope>,
    deviceId: String,
) {
    e.r(AuxTokenIssue.Action.LoadAuxAuthorizationInfo(clientId, scope, deviceId))
}

@Composable
private fun ShowAccessDialog(
    onCancelClick: () -> Unit,
    onAllowAccessClick: () -> Unit,
    onResult: () -> Unit,
) {
    // cancelable is true, and any dismissal is routed to onResult.
    ResponsiveDialog(
        title = stringResource(R.string.auth_allow_access_dialog_title),
        message = stringResource(R.string.auth_allow_access_dialog_message),
        negativeActionTitle = stringResource(R.string.auth_allow_access_dialog_negative_action),
        positiveActionTitle = stringResource(R.string.auth_allow_access_dialog_positive_action),
        cancelable = true,
        onNegativeAction = onCancelClick,
        onPositiveAction = onAllowAccessClick,
        onDismissRequest = onResult,
    )
}
