/*
 * Hosts the email confirmation screen by wiring a RuntimeViewModel store to EmailConfirmScreen,
 * turning UI callbacks into EmailConfirm actions and store states into EmailConfirmUiState. Store
 * effects go to EffectHandler, which writes into the notice flow, expiry flag and wait-sheet state
 * created here. This composable then reads those holders to show ExpireDialog and
 * WaitConfirmationBottomSheet. Route values such as processType, processId and expireAt are read
 * from confirm when each action is built.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import app.shared.t_2.j0 as observeAsEffect
import app.shared.t_2.k0 as rememberViewModelState
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.RuntimeViewModel
import app.shared.hideBottomSheet as hideSheet

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EmailConfirmController(
    store: RuntimeViewModel<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>,
    confirm: AuthRoute.EmailConfirm,
    data: ResultData,
    config: RemoteConfig?,
    mapper: ResourceMapper,
    type: Config.ProductType,
    actions: DefaultNavigationActions,
    onHelp: () -> Unit,
) {
    // Remembered so that EffectHandler, the exception observer and the screen share one flow
    // across recompositions. With no replay, a notice emitted while nothing collects is dropped.
    val shownState = remember { MutableSharedFlow<NoticeEvent>() }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val waitState = remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }
    val sheetState = rememberModalBottomSheetState()
    // rememberSaveable keeps the expiry dialog open across configuration changes, while waitState
    // uses plain remember and is reset.
    val expireDialog = rememberSaveable { mutableStateOf(false) }

    observeAsEffect(store.effects) {
        // The received effect is handed over together with this screen's state holders, which
        // EffectHandler mutates.
        EffectHandler(it, shownState, mapper, confirm, data, actions, onHelp, expireDialog, waitState)
    }
    // Any exception from the view model is shown as a generic alert notice
    observeAsEffect(store.exceptions) {
        shownState.emit(NoticeEvent(NoticeType.ALERT, context.getString(R.string.auth_default_error)))
    }

    // EmailConfirmUiState.Init is given as the starting value, and each store state is converted
    // through the private mapToUiState below.
    val res = rememberViewModelState(store.states, EmailConfirmUiState.Init) {
        mapToUiState(mapper, confirm, it)
    }.value

    EmailConfirmScreen(
        res,
        shownState,
        confirm.isCurrentUserAccountEmail,
        config,
        confirm.processType,
        type,
        { store.handleAction(EmailConfirm.Action.ToEmailEntered) },
        { secret -> store.handleAction(EmailConfirm.Action.CodeChanged(secret, confirm.secretLength)) },
        { checked -> store.handleAction(EmailConfirm.Action.OffersChecked(checked)) },
        { store.handleAction(EmailConfirm.Action.Retry(confirm.processType, confirm.processId)) },
        {
            // expireAt.value is read when the callback fires, so the action carries the expiry
            // current at that moment.
            store.handleAction(
                EmailConfirm.Action.CheckExpiration(confirm.processType, confirm.processId, confirm.expireAt.value)
            )
        },
        { store.handleAction(EmailConfirm.Action.ShowHelp) },
        { store.handleAction(EmailConfirm.Action.Forgot(confirm.processType, confirm.processId)) },
        actions::back,
    )
    // Shown only while EffectHandler has set the flag; restarting dispatches RestartProcess, and
    // dismissing clears the flag.
    if (expireDialog.value) {
        ExpireDialog(
            mapper,
            confirm.processType,
            { store.handleAction(EmailConfirm.Action.RestartProcess) },
            { expireDialog.value = false }
        )
    }
    waitState.value?.let { data ->
        WaitConfirmationBottomSheet(data, sheetState) {
            // waitState is cleared inside the hideSheet callback, so the sheet leaves composition
            // only through that callback.
            hideSheet(sheetState, scope) { waitState.value = null }
        }
    }
    // Keyed on Unit, so the analytics action is sent once when the screen enters composition, not
    // on each recomposition.
    LaunchedEffect(Unit) {
        store.handleAction(EmailConfirm.Action.SendAnalyticsForScreen(confirm.processType))
    }
}

/**
 * Adapts argument order for the shared mapper and supplies the route's email and the
 * nextResendFrom value read at mapping time.
 */
private fun mapToUiState(
    mapper: ResourceMapper,
    confirm: AuthRoute.EmailConfirm,
    state: EmailConfirm.State,
) = mapToUiState(state, mapper, confirm.email, confirm.nextResendFrom.value)
