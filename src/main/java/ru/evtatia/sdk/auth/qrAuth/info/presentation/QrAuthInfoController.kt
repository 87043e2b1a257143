/*
 * Runs a QR sign-in confirmation screen by linking a Store's states, effects and exceptions to
 * QrAuthInfoScreen and sending the user's choices back as actions. Info loads once with the
 * route's process id. Accept and retry go through the store's action channel, while close, deny
 * and back call handleAction. Failure and close effects both queue a one-time background job with
 * the process id and Config credentials, then report the failure or finish the activity.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.qrAuth.QrAuthDeclineWorker
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.Store

@Suppress("LongParameterList")
@Composable
internal fun QrAuthInfoController(
    store: Store<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>,
    info: QrAuthRoute.AuthInfo,
    config: Config,
    mapper: ResourceMapper,
    onFailure: (failure: Failure) -> Unit,
    onSuccess: () -> Unit
) {
    val activity = LocalActivity.current

    val context = LocalContext.current

    // Remembered so every recomposition passes the same flow to the screen; with no replay or
    // buffer, a notice emitted while nothing collects is dropped.
    val noticeFlow = remember {
        MutableSharedFlow<NoticeEvent>()
    }

    store.effects.ObserveLifecycle { effect ->
        when (effect) {
            is QrAuthInfo.Effect.ShowSuccessScreen -> onSuccess()
            is QrAuthInfo.Effect.ShowFailureScreen -> {
                enqueueDeclineWorker(info, config, context)
                onFailure(effect.failure)
            }
            is QrAuthInfo.Effect.CloseScreen -> {
                enqueueDeclineWorker(info, config, context)
                // When no Activity hosts the composable, only the job is queued and nothing is
                // finished.
                activity?.run {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }
    // Every store exception shows the same generic alert, whatever its cause.
    store.exceptions.ObserveLifecycle {
        val defError = context.getString(R.string.auth_default_error)
        noticeFlow.emit(
            NoticeEvent(
                NoticeType.ALERT,
                defError
            )
        )
    }

    // The screen shows Progress until the first store state is mapped through mapper.
    val uiState by store.states.rememberViewModelState(
        initialState = QrAuthInfoUiState.Progress,
        mapToUiState = { state -> state.mapToUiState(mapper) }
    )

    QrAuthInfoScreen(
        state = uiState,
        errorHolder = noticeFlow,
        config = config.qrAuthConfig,
        onClose = { store.close() },
        onAccept = { store.accept(info.processId) },
        onDeny = { store.deny() },
        onTryAgain = { store.loadInfo(info.processId) }
    )

    // Back takes the same Close path as the close button.
    BackHandler(enabled = true, onBack = { store.close() })

    // Keyed on Unit, so it loads once when entering composition, not on each recomposition.
    LaunchedEffect(Unit) {
        store.loadInfo(info.processId)
    }
}

private fun enqueueDeclineWorker(
    info: QrAuthRoute.AuthInfo,
    config: Config,
    context: Context,
) {
    // The access token travels as logoutToken and apiHost as logoutBaseURL.
    val data: Data = workDataOf(
        "processId" to info.processId,
        "applicationUserAgent" to config.applicationUserAgent,
        "logoutToken" to config.accessToken,
        "logoutBaseURL" to config.apiHost,
        "isDebugMode" to config.isDebugMode,
    )
    val request = OneTimeWorkRequestBuilder<QrAuthDeclineWorker>()
        .setInputData(data)
        .build()
    // WorkManager keeps the request independent of this screen, so it can run after the activity
    // finishes.
    WorkManager.getInstance(context).enqueue(request)
}

/**
 * trySend does not suspend; if the channel refuses the action, the returned result is ignored and
 * the action is lost.
 */
private fun Store<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>.loadInfo(processId: String) = actions.trySend(
    QrAuthInfo.Action.LoadInfo(processId)
)

private fun Store<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>.accept(processId: String) = actions.trySend(
    QrAuthInfo.Action.Accept(processId)
)

private fun Store<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>.close() {
    handleAction(QrAuthInfo.Action.Close)
}

private fun Store<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>.deny() {
    handleAction(QrAuthInfo.Action.Deny)
}
