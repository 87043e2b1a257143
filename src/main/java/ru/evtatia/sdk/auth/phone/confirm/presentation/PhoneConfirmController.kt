/*
 * Drives the phone confirmation screen by wiring a PhoneConfirm store to the UI. Store output is
 * turned into UI state, effects go to PhoneConfirmEffectHandler and failures go to a notice flow.
 * The handler and the composable share two pieces of Compose state: the expire-dialog flag and the
 * wait-confirmation sheet data. Setting either one makes this composable draw the matching dialog
 * or sheet. User callbacks become store actions that carry the route's process type and id.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.evtatia.sdk.auth.phone.confirm.presentation

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.flow.MutableSharedFlow
import app.shared.hideBottomSheet
import app.shared.t_2
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.march.j
import androidx.compose.material3.SheetState

@Composable
fun PhoneConfirmController(
    store: j<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>,
    confirm: AuthRoute.PhoneConfirm,
    data: ResultData,
    type: Config.ProductType,
    mapper: ResourceMapper,
    actions: DefaultNavigationActions,
    onHelp: () -> Unit
) {
    val context = LocalContext.current
    // The notice flow is remembered so the same instance survives recomposition; the screen, the
    // effect handler and the failure lambda all emit into it.
    val effects: MutableSharedFlow<NoticeEvent> = remember { MutableSharedFlow() }
    val scope = rememberCoroutineScope()

    // Null means no wait sheet; the effect handler sets it from a failure time, and hiding the
    // sheet sets it back to null.
    val waitConfirmationData: MutableState<WaitConfirmationBottomSheetData?> = remember {
        mutableStateOf(null)
    }
    val storeHolder = androidx.compose.material3.rememberModalBottomSheetState()
    // Saveable, so an open expire dialog survives recreation; the wait sheet data uses plain
    // remember and does not.
    val showExpireDialog = rememberSaveable { mutableStateOf(false) }

    // A fresh handler is built for every effect, so it always holds the current route, data and
    // callbacks.
    t_2.j0(store.c) { effect ->
        PhoneConfirmEffectHandler(
            effects,
            mapper,
            data,
            confirm,
            actions,
            onHelp,
            waitConfirmationData,
            showExpireDialog
        ).invoke(effect)
    }

    // Every failure reported by the store is shown as a generic alert notice
    t_2.j0(store.d) {
        effects.emit(
            NoticeEvent(NoticeType.ALERT, context.getString(R.string.auth_default_error))
        )
    }

    // PhoneConfirmUiState.Init is shown until the first state has been mapped.
    val uiOfState = t_2.k0(store.b, PhoneConfirmUiState.Init) { state ->
        mapToUiStateOf(mapper, confirm, state)
    }.value

    PhoneConfirmScreen(
        uiOfState,
        effects,
        confirm.processType,
        type,
        actions::back,
        { sendRetryAction(store, confirm) },
        { sendCodeChangedAction(store, confirm, it) },
        { sendShowHelpAction(store) },
        { sendForgotAction(store, confirm) }
    )

    // One callback sends RestartProcess and the other only clears the flag, so dismissing leaves
    // the process as it was.
    if (showExpireDialog.value) {
        ExpireDialog(
            mapper,
            confirm.processType,
            { sendProcessReset(store) },
            { hideExpireDialog(showExpireDialog) }
        )
    }

    // The sheet is in composition only while data is present; its callback hides it and then drops
    // the data.
    waitConfirmationData.value?.also {
        WaitConfirmationBottomSheet(it, storeHolder) {
            showAlertDialog(storeHolder, scope, waitConfirmationData)
        }
    }

    // Keyed on Unit, so analytics is sent once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        store.e.r(PhoneConfirm.Action.SendAnalyticsForScreen(confirm.processType))
    }
}

private fun hideExpireDialog(showExpireModal: MutableState<Boolean>) {
    showExpireModal.value = false
}

private fun sendProcessReset(store: j<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>) {
    store.e(PhoneConfirm.Action.RestartProcess)
}

private fun sendShowHelpAction(
    store: j<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>
) {
    store.e(PhoneConfirm.Action.ShowHelp)
}

private fun clearWaitConfirmationData(waitConfirmationData: MutableState<WaitConfirmationBottomSheetData?>) {
    waitConfirmationData.value = null
}

private fun showAlertDialog(
    storeHolder: SheetState,
    a0: CoroutineScope,
    waitConfirmationData: MutableState<WaitConfirmationBottomSheetData?>
) {
    // Clearing is passed as a callback to hideBottomSheet instead of being done directly, so the
    // sheet leaves composition only through that call.
    hideBottomSheet(storeHolder, a0) {
        clearWaitConfirmationData(waitConfirmationData)
    }
}

private fun sendRetryAction(
    store: j<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>,
    confirm: AuthRoute.PhoneConfirm
) {
    store.e.r(PhoneConfirm.Action.Retry(confirm.processType, confirm.processId))
}

private fun sendForgotAction(
    store: j<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>,
    confirm: AuthRoute.PhoneConfirm
) {
    store.e.r(PhoneConfirm.Action.Forgot(confirm.processType, confirm.processId))
}

private fun sendCodeChangedAction(
    store: j<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>,
    confirm: AuthRoute.PhoneConfirm,
    code: String
) {
    // expireAt and secretLength are read on each code change, so every keystroke sends the route's
    // current expiry value.
    store.e.r(
        PhoneConfirm.Action.CodeChanged(
            code,
            confirm.secretLength,
            confirm.processType,
            confirm.processId,
            confirm.expireAt.value
        )
    )
}

/**
 * nextResendFrom.value is read on every mapping, so the resend time shown follows its current
 * value.
 */
private fun mapToUiStateOf(
    mapper: ResourceMapper,
    confirm: AuthRoute.PhoneConfirm,
    state: PhoneConfirm.State
) =
    mapToUiState(state, mapper, confirm.phone, confirm.secretLength, confirm.nextResendFrom.value)
