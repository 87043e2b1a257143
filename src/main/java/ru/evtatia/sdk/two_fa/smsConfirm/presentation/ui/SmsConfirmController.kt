/*
 * Hosts the SMS confirmation screen. It takes the store from the back-stack entry's ViewModel
 * store, turns its effects into the navigation callbacks or a failure text, and maps each store
 * state onto a CodeStep for the shared CodeConfirmContent. User input goes back to the store as
 * actions: edits as CodeChanged, resend as RestartSession and help as HelpClicked. The failure
 * text lives only in the composition and is cleared on every edit or restart.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmViewModelFactory
import ru.evtatia.sdk.two_fa.utils.CodeConfirmContent
import ru.evtatia.sdk.two_fa.utils.CodeStep
import ru.evtatia.sdk.two_fa.utils.ResourceMapper
import ru.evtatia.sdk.two_fa.utils.rememberStore
import ru.obtavia.R

/**
 * The SMS confirmation's destination: its store (kept by the destination's back-stack entry), the
 * code field, the resend with its timer, the failures told by [resourceMapper]; a confirmed code
 * calls [onConfirmed], the way back [onBack]; the help action (offered when the config says so) [onHelp].
 */
@Composable
fun SmsConfirmController(
    config: Config,
    interactor: SmsConfirmInteractor,
    resourceMapper: ResourceMapper,
    onConfirmed: () -> Unit,
    onBack: () -> Unit,
    onHelp: () -> Unit,
) {
    val store: RuntimeViewModel<SmsConfirm.State, SmsConfirm.Action, SmsConfirm.Effect> =
        rememberStore(SmsConfirmViewModelFactory(config, interactor), SmsConfirmViewModelFactory.FEATURE)
    // Held outside the store, so a shown failure stays until the next edit or restart rather than
    // the next state.
    var failure by remember { mutableStateOf<String?>(null) }
    // Keyed on the store, so effects are collected once per store and the collection restarts only
    // when the store instance changes.
    LaunchedEffect(store) {
        store.effects.collect { effect ->
            when (effect) {
                SmsConfirm.Effect.Confirmed -> onConfirmed()
                SmsConfirm.Effect.ShowHelp -> onHelp()
                is SmsConfirm.Effect.ShowFailure -> failure = resourceMapper.map(effect.failure)
            }
        }
    }
    // Until the store emits, the screen shows Init for the config's process, which maps to the
    // spinner.
    val state by store.states.collectAsState(SmsConfirm.State.Init(config.processId))
    // Confirm keeps the field but marks it as checking, which disables input and resend. Error
    // keeps the field and adds the session's tries left.
    CodeConfirmContent(
        title = stringResource(R.string.two_fa_sms_title),
        step = when (val shown = state) {
            is SmsConfirm.State.Init -> CodeStep.Starting
            is SmsConfirm.State.InitialError -> CodeStep.StartFailed
            is SmsConfirm.State.Content -> CodeStep.Entering(shown.session)
            is SmsConfirm.State.Confirm -> CodeStep.Entering(shown.session, checking = true)
            is SmsConfirm.State.Error -> CodeStep.Entering(shown.session, attemptsLeft = shown.session.attemptsLeft)
        },
        failure = failure,
        resendText = stringResource(R.string.two_fa_resend),
        onCodeChanged = {
            failure = null
            store.handleAction(SmsConfirm.Action.CodeChanged(it))
        },
        onRestart = {
            failure = null
            store.handleAction(SmsConfirm.Action.RestartSession)
        },
        onBack = onBack,
        onHelp = if (config.confirmationHelpActionVisible) { { store.handleAction(SmsConfirm.Action.HelpClicked) } } else null,
    )
}
