/*
 * Connects the login-entry step of an authentication flow to its Compose screen. It collects
 * one-off effects and exceptions from the store, maps store state into a UI state, and sends user
 * input back to the store as actions. Depending on the failure, it shows a notice through a local
 * channel that the screen reads, opens a wait-confirmation sheet or an expiry dialog, or leaves
 * the step. A next-step effect navigates onward once the entered login is attached to the process.
 * Both dialogs' visibility flags are kept with rememberSaveable, so they survive state
 * restoration.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.evtatia.sdk.auth.login.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.login.model.LoginProcess
import ru.evtatia.sdk.auth.api.login.model.LoginProcessConfirmEmail
import ru.evtatia.sdk.auth.api.login.model.LoginProcessConfirmPhone
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import bottomsheet.ComposeSheetTitle
import ru.evtatia.sdk.march.ServiceStateListener
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType

@Composable
internal fun LoginEnterController(
    store: ServiceStateListener<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>,
    enter: AuthRoute.LoginEnter,
    data: ResultData,
    config: Config,
    mapper: ResourceMapper,
    actions: DefaultNavigationActions,
    onBack: () -> Unit
) {
    val context: Context = LocalContext.current
    // Remembered so the screen keeps reading the same channel across recompositions. A default
    // Channel has no buffer, so each send waits until the screen receives the event.
    val effects = remember { Channel<NoticeEvent>() }
    val scope: CoroutineScope = rememberCoroutineScope()
    // A non-null value shows the wait-confirmation sheet. It is set by the failure handler and
    // cleared only in onCancel, after the sheet has finished hiding.
    var waitConfirmation: WaitConfirmationBottomSheetData? by remember {
        mutableStateOf(null)
    }
    val sheetHolder = rememberSheetState()
    val expireVisible = rememberSaveable { mutableStateOf(false) }

    // Starts from the route flag. Because the value is saved, a dismissed dialog stays closed
    // after state restoration.
    val passwordSuccessVisible = rememberSaveable { mutableStateOf(enter.passwordRecoverySuccess) }

    // Handle one-off effects
    LaunchedEffectCollector(
        flow = store.effects,
        collector = { effect ->
            when (effect) {
                is LoginEnter.Effect.ShowFailure -> {
                    val failure = effect.failure
                    // Illegal-parameter failures that don't name "value" produce no notice at all.
                    // This branch is checked before the auto-enrollment branch.
                    if (failure is IllegalParametersFailure) {
                        // Only an invalid login value gets its own message
                        if (failure.parameterNames?.any { it == "value" } == true) {
                            val message = context.getString(R.string.auth_login_illegal_value_error)
                            effects.noticeError(message)
                        }
                    } else if (config.enableAutoEnrollment && failure is FeatureFailure && failure.error is ErrorAccountNotFound) {
                        // With auto-enrollment enabled, a missing account sends the user back
                        // instead of showing an error.
                        onBack.invoke()
                    } else {
                        // The callback receives a time from handleFailure. Storing it in
                        // waitConfirmation makes the sheet below appear with that time.
                        effects.handleFailure(failure, mapper) { time: OffsetDateTime ->
                            waitConfirmation = WaitConfirmationBottomSheetData(time)
                        }
                    }
                }

                is LoginEnter.Effect.ShowExpireDialog -> {
                    expireVisible.value = true
                }

                is LoginEnter.Effect.ShowNextStep -> {
                    // putLogin attaches the entered login (or stores the phone in data) before
                    // navigating on from the current route.
                    actions.navigate(effect.process.putLogin(data, effect.value), enter)
                }

                is LoginEnter.Effect.ResetProcess -> {
                    actions.reset()
                }
            }
        }
    )

    // Show a generic error for exceptions from the store
    LaunchedEffectCollector(
        flow = store.exceptions,
        collector = {
            val message = context.getString(R.string.auth_default_error)
            effects.send(NoticeEvent(NoticeType.ALERT, message))
        }
    )

    // Map state to UI state
    val uiState by rememberViewModelState(
        state = store.state,
        map = { it.mapToUiState() },
        initial = LoginEnterUiState.Init
    )


    // Remember actions to avoid unnecessary recompositions

    val onBackAction = remember(actions) { { actions.back() } }
    // Keyed on store, so the lambda is only rebuilt when a different store arrives.
    val onLoginChangedAction = remember(store) {
        { value: String ->
            store.dispatch(
                LoginEnter.Action.LoginChanged(
                    value
                )
            )
        }
    }
    val onCheckAction = remember(store, enter) {
        {
            // expireAt.value is read each time the lambda runs, not when it is remembered, so
            // every check uses the route's current expiry value.
            store.dispatch(
                LoginEnter.Action.CheckExpiration(
                    enter.processId,
                    enter.expireAt.value
                )
            )
        }
    }

    // Call the Compose UI
    LoginEnterScreen(
        uiState,
        effects.receiveAsFlow(),
        onBackAction,
        onLoginChangedAction,
        onCheckAction
    )

    waitConfirmation?.let {
        val onCancel =
            remember(sheetHolder, scope) {
                {
                    // waitConfirmation is cleared only after hiding completes. Clearing it earlier
                    // would remove the sheet before it finishes closing.
                    sheetHolder.hideSheet(
                        scope = scope,
                        then = {
                            waitConfirmation = null
                        }
                    )
                }
            }
        WaitConfirmationBottomSheet(
            data = it,
            sheetHolder,
            onCancel
        )
    }


    // Restart sends RestartProcess to the store. Close only lowers the flag, so a later
    // ShowExpireDialog effect can raise it again.
    if (expireVisible.value) {
        val processType = enter.processType
        val restartAction = remember(store) { { store.dispatch(LoginEnter.Action.RestartProcess) } }
        val onCloseAction = remember(expireVisible) { { expireVisible.value = false } }
        ExpireDialog(
            mapper,
            processType,
            restartAction,
            onCloseAction
        )
    }

    if (passwordSuccessVisible.value) {
        // Dispatches the same RestartProcess action as the expiry dialog's restart button.
        val restartAction = remember(store) { { store.dispatch(LoginEnter.Action.RestartProcess) } }
        val onCloseAction = remember(passwordSuccessVisible) { { passwordSuccessVisible.value = false } }

        PasswordRecoverySuccessDialog(
            onPrimary = restartAction,
            onDismiss = onCloseAction
        )
    }
}


/**
 * Shows a titled sheet built from fixed string resources, with one action button and a dismiss
 * callback.
 */
@Composable
private fun PasswordRecoverySuccessDialog(
    onPrimary: () -> Unit,
    onDismiss: () -> Unit
) {
    ComposeSheetTitle(
        title = stringResource(
            id = R.string.auth_password_recovery_success_dialog_title
        ),
        description = stringResource(
            id = R.string.auth_password_recovery_success_dialog_description
        ),
        action = stringResource(
            id = R.string.auth_password_recovery_success_dialog_action
        ),
        onAction = onPrimary,
        onDismiss = onDismiss
    )
}

/**
 * A phone process stores its phone in the shared ResultData and is returned unchanged. An email
 * process is returned as a copy whose value is the entered login; for example, entered "user1"
 * gives copy(value = "user1"). Any other process type passes through untouched.
 */
private fun LoginProcess.putLogin(data: ResultData, value: String): LoginProcess {
    return when (this) {
        is LoginProcessConfirmPhone -> {
            data.phone = this.phone
            this
        }

        is LoginProcessConfirmEmail -> {
            copy(value = value)
        }

        else -> this@putLogin
    }
}
