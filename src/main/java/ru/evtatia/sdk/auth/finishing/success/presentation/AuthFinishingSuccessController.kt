/*
 * Binds the finishing-success screen to a runtime view model: it dispatches load actions, turns
 * view-model effects into navigation or the final callback, and turns exceptions into alert
 * notices. Mapped UI state flows from viewModel.states into AuthFinishingSuccessScreen, whose
 * callbacks send the view model acquire or account actions or open a confirmation dialog. A
 * saveable flag controls the dialog. One initial load action is dispatched when the controller
 * enters composition.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import compose.ObserveLifecycle
import compose.rememberViewModelState
import dialogs.ResponsiveDialog
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.Action
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.Effect
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.RuntimeViewModel

@Composable
internal fun AuthFinishingSuccessController(
    viewModel: RuntimeViewModel<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>,
    success: AuthRoute.AuthFinishingSuccess,
    mapper: ResourceMapper,
    actions: DefaultNavigationActions,
    onFinish: (accessToken: String, userAccount: UserAccount) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // rememberSaveable keeps the dialog open across activity recreation; onNegative sets the flag,
    // while loadAcquire and onDismissRequest clear it.
    var allowAccessDialog by rememberSaveable { mutableStateOf(false) }
    // A default Channel has rendezvous capacity, so each send suspends until the screen receives
    // the notice; remember keeps one channel for as long as this controller stays in composition.
    val noticeChannel = remember { Channel<NoticeEvent>() }

    fun loadAcquire() {
        viewModel.actions.accept(
            Action.LoadAcquire(
                processType = success.processType,
                processId = success.processId,
            )
        )
        // Closing here lets confirm and retry share one path that always hides the
        // dialog.
        allowAccessDialog = false
    }

    // Both next-step effects make the same navigate call with this route as the current
    // destination, and Finish hands the token and account to the caller.
    viewModel.effects.ObserveLifecycle { effect ->
        when (effect) {
            is Effect.ShowNextStep -> actions.navigate(
                state = effect.process,
                currentDestination = success,
            )

            is Effect.ShowNextRegistrationStep -> actions.navigate(
                state = effect.process,
                currentDestination = success,
            )

            is Effect.Finish -> onFinish(
                effect.accessToken,
                effect.userAccount,
            )
        }
    }
    // Every exception, whatever its type, produces the same generic alert text, which is resolved
    // through the composition's Context.
    viewModel.exceptions.ObserveLifecycle {
        noticeChannel.send(
            NoticeEvent(
                NoticeType.ALERT,
                context.getString(R.string.auth_default_error),
            )
        )
    }

    // Progress is shown until the first state arrives; each later state is converted to UI state
    // with the resource mapper.
    val step = viewModel.states.rememberViewModelState(AuthFinishingSuccessUiState.Progress) {
        mapToUiState(mapper)
    }.value

    AuthFinishingSuccessScreen(
        state = step,
        errorHolder = noticeChannel,
        onNegative = { allowAccessDialog = true },
        onPositive = { loadAcquire() },
        onErrorAccount = {
            viewModel.actions.accept(
                Action.LoadAccount(
                    processType = success.processType,
                    accessToken = success.accessToken,
                    bindSocialAccountResult = success.bindSocialAccountResult,
                )
            )
        },
        onErrorAcquire = { loadAcquire() },
        onNavigationClick = onBack,
    )

    if (allowAccessDialog) {
        // Cancel resets navigation through actions.reset, confirm runs the acquire load and closes
        // the dialog, and dismissing only hides it.
        ResponsiveDialog(
            title = stringResource(id = R.string.auth_allow_access_dialog_title),
            message = stringResource(id = R.string.auth_allow_access_dialog_message),
            cancel = stringResource(id = R.string.auth_allow_access_dialog_negative_action),
            confirm = stringResource(id = R.string.auth_allow_access_dialog_positive_action),
            isCancelable = true,
            onCancel = { actions.reset() },
            onConfirm = { loadAcquire() },
            onDismissRequest = { allowAccessDialog = false },
        )
    }

    // Without an access token the flow starts from the app info or the acquire step, otherwise from the account.
    LaunchedEffect(key1 = null) {
        // The constant key makes this block run once when the controller enters composition, not
        // on recomposition. For example, a blank token with a null applicationInfo dispatches
        // LoadAcquire with the route's processType and processId.
        val action = if (success.accessToken.isBlank()) {
            success.applicationInfo
                ?.let { Action.LoadAppInfo(applicationInfo = it) }
                ?: Action.LoadAcquire(
                    processType = success.processType,
                    processId = success.processId,
                )
        } else {
            Action.LoadAccount(
                processType = success.processType,
                accessToken = success.accessToken,
                bindSocialAccountResult = success.bindSocialAccountResult,
            )
        }
        viewModel.actions.accept(action)
    }
}
