/*
 * Binds the call store to the shared code screen. Effects are collected for as long as this stays
 * composed and become navigation calls or a failure text. States become CodeStep values. Typing,
 * the resend or retry, and the next-way button become store actions.
 */
package ru.evtatia.sdk.two_fa.phoneCall.presentation

import androidx.compose.material.TextButton
import androidx.compose.material.Text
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
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallViewModelFactory
import ru.evtatia.sdk.two_fa.utils.CodeConfirmContent
import ru.evtatia.sdk.two_fa.utils.CodeStep
import ru.evtatia.sdk.two_fa.utils.ResourceMapper
import ru.evtatia.sdk.two_fa.utils.rememberStore
import ru.obtavia.R

/**
 * The call confirmation's destination: the server calls, the user types the calling number's last
 * digits; a confirmed code calls [onConfirmed], "another way" [onNextSession] with the way to open
 * from, the way back [onBack].
 */
@Composable
fun PhoneCallController(
    config: Config,
    interactor: PhoneCallInteractor,
    resourceMapper: ResourceMapper,
    nextSessionType: SessionType,
    onConfirmed: () -> Unit,
    onBack: () -> Unit,
    onNextSession: (SessionType) -> Unit,
) {
    val store: RuntimeViewModel<PhoneCall.State, PhoneCall.Action, PhoneCall.Effect> =
        rememberStore(PhoneCallViewModelFactory(config, interactor, nextSessionType), PhoneCallViewModelFactory.FEATURE)
    // The failure text lives only in this composition: a ShowFailure sets it, and typing or
    // restarting clears it.
    var failure by remember { mutableStateOf<String?>(null) }
    // Keyed on store, so collection restarts only when a different store instance is returned.
    LaunchedEffect(store) {
        store.effects.collect { effect ->
            when (effect) {
                PhoneCall.Effect.Confirmed -> onConfirmed()
                is PhoneCall.Effect.OpenNextAvailableSession -> onNextSession(effect.fromType)
                is PhoneCall.Effect.ShowFailure -> failure = resourceMapper.map(effect.failure)
            }
        }
    }
    // Until the store emits, an Init built from the same arguments is shown, which maps to
    // CodeStep.Starting.
    val state by store.states.collectAsState(PhoneCall.State.Init(config.processId, nextSessionType))
    // Confirm keeps the entry step with checking set, and Error adds the session's attemptsLeft;
    // the two start states map to Starting and StartFailed.
    CodeConfirmContent(
        title = stringResource(R.string.two_fa_call_title),
        step = when (val shown = state) {
            is PhoneCall.State.Init -> CodeStep.Starting
            is PhoneCall.State.InitialError -> CodeStep.StartFailed
            is PhoneCall.State.Content -> CodeStep.Entering(shown.session)
            is PhoneCall.State.Confirm -> CodeStep.Entering(shown.session, checking = true)
            is PhoneCall.State.Error -> CodeStep.Entering(shown.session, attemptsLeft = shown.session.attemptsLeft)
        },
        failure = failure,
        resendText = stringResource(R.string.two_fa_call_again),
        onCodeChanged = {
            failure = null
            store.handleAction(PhoneCall.Action.CodeChanged(it))
        },
        onRestart = {
            failure = null
            store.handleAction(PhoneCall.Action.RestartSession)
        },
        onBack = onBack,
    ) {
        // The button is shown in every state, but the store acts on NextSessionClicked only in
        // InitialError, Content and Error; in Init and Confirm it changes nothing.
        TextButton(onClick = { store.handleAction(PhoneCall.Action.NextSessionClicked) }) {
            Text(stringResource(R.string.two_fa_call_next))
        }
    }
}
