package ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.delay
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.domain.AuthSession
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmViewModelFactory
import ru.evtatia.sdk.two_fa.utils.ResourceMapper
import ru.obtavia.R
import java.time.Duration
import java.time.OffsetDateTime

/**
 * The SMS confirmation's destination: its store (kept by the destination's back-stack entry), the
 * code field, the resend with its timer, the failures told by [resourceMapper]; a confirmed code
 * calls [onConfirmed], the help [onHelp], the way back [onBack].
 */
@Composable
fun SmsConfirmController(
    config: Config,
    interactor: SmsConfirmInteractor,
    resourceMapper: ResourceMapper,
    onConfirmed: () -> Unit,
    onBack: () -> Unit,
    onHelp: (SessionType) -> Unit,
) {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "CompositionLocal LocalViewModelStoreOwner not present" }
    @Suppress("UNCHECKED_CAST")
    val store = remember(owner) {
        ViewModelProvider(owner.viewModelStore, SmsConfirmViewModelFactory(config, interactor))[
            SmsConfirmViewModelFactory.FEATURE, RuntimeViewModel::class.java] as RuntimeViewModel<SmsConfirm.State, SmsConfirm.Action, SmsConfirm.Effect>
    }
    var failure by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(store) {
        store.effects.collect { effect ->
            when (effect) {
                SmsConfirm.Effect.Confirmed -> onConfirmed()
                SmsConfirm.Effect.ShowHelp -> onHelp(SessionType.SMS)
                is SmsConfirm.Effect.ShowFailure -> failure = resourceMapper.map(effect.failure)
            }
        }
    }
    val state by store.states.collectAsState(SmsConfirm.State.Init(config.processId))
    SmsConfirmScreen(state, failure, config.confirmationHelpActionVisible, store::handleAction, onBack)
}

/** The SMS step as [state] shows it; [send] passes the user's actions to the store. */
@Composable
private fun SmsConfirmScreen(
    state: SmsConfirm.State,
    failure: String?,
    helpVisible: Boolean,
    send: (SmsConfirm.Action) -> Unit,
    onBack: () -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.two_fa_back)) }
        Text(stringResource(R.string.two_fa_sms_title), style = ThemeAccessors.textStyle.title2)
        when (state) {
            is SmsConfirm.State.Init -> CircularProgressIndicator()
            is SmsConfirm.State.InitialError -> {
                failure?.let { Text(it) }
                Button(onClick = { send(SmsConfirm.Action.RestartSession) }) {
                    Text(stringResource(R.string.two_fa_technical_error_action))
                }
            }
            is SmsConfirm.State.Content -> CodeEntry(state.session, null, send)
            is SmsConfirm.State.Confirm -> CodeEntry(state.session, null, send, checking = true)
            is SmsConfirm.State.Error -> CodeEntry(state.session, state.session.attemptsLeft, send)
        }
        if (state !is SmsConfirm.State.InitialError) failure?.let { Text(it) }
        if (helpVisible) {
            TextButton(onClick = { send(SmsConfirm.Action.HelpClicked) }) { Text(stringResource(R.string.two_fa_help)) }
        }
    }
}

/** The code field of [session], the tries left after a wrong code, and the resend with its timer. */
@Composable
private fun CodeEntry(session: AuthSession, attemptsLeft: Int?, send: (SmsConfirm.Action) -> Unit, checking: Boolean = false) {
    var code by remember(session) { mutableStateOf("") }
    TextField(
        value = code,
        onValueChange = { typed ->
            code = typed.filter(Char::isDigit).take(session.codeLength)
            send(SmsConfirm.Action.CodeChanged(code))
        },
        enabled = !checking,
        label = { Text(stringResource(R.string.two_fa_code_label)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
    attemptsLeft?.let { Text(stringResource(R.string.two_fa_wrong_code, it)) }
    var now by remember(session) { mutableStateOf(OffsetDateTime.now()) }
    LaunchedEffect(session) {
        while (!session.canRestart(now)) {
            delay(1_000)
            now = OffsetDateTime.now()
        }
    }
    val canResend = session.canRestart(now)
    Button(onClick = { send(SmsConfirm.Action.RestartSession) }, enabled = canResend && !checking) {
        Text(
            if (canResend) stringResource(R.string.two_fa_resend)
            else stringResource(R.string.two_fa_resend_timer, Duration.between(now, session.nextSessionFrom).seconds + 1)
        )
    }
}
