package ru.evtatia.sdk.two_fa.utils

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
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.two_fa.domain.AuthSession
import ru.obtavia.R
import java.time.Duration
import java.time.OffsetDateTime

/** What a confirmation screen's store state shows: its step, the session and the tries left. */
internal sealed interface CodeStep {
    data object Starting : CodeStep
    data object StartFailed : CodeStep
    data class Entering(val session: AuthSession, val checking: Boolean = false, val attemptsLeft: Int? = null) : CodeStep
}

/**
 * The body the SMS, e-mail and call confirmations share: the way back, [title], the code field of
 * the session (its length), the tries left after a wrong code, the resend ([resendText]) with its
 * timer, a failure's text and [extra] actions of the screen; [onHelp], when given, is the help action
 * (enabled while no code is being checked).
 */
@Composable
internal fun CodeConfirmContent(
    title: String,
    step: CodeStep,
    failure: String?,
    resendText: String,
    onCodeChanged: (String) -> Unit,
    onRestart: () -> Unit,
    onBack: () -> Unit,
    onHelp: (() -> Unit)? = null,
    extra: @Composable () -> Unit = {},
) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.two_fa_back)) }
        Text(title, style = ThemeAccessors.textStyle.title2)
        if (onHelp != null) {
            TextButton(onClick = onHelp, enabled = !(step is CodeStep.Entering && step.checking)) {
                Text(stringResource(R.string.two_fa_help_action))
            }
        }
        when (step) {
            CodeStep.Starting -> CircularProgressIndicator()
            CodeStep.StartFailed -> Button(onClick = onRestart) { Text(stringResource(R.string.two_fa_technical_error_action)) }
            is CodeStep.Entering -> CodeEntry(step, resendText, onCodeChanged, onRestart)
        }
        failure?.let { Text(it) }
        extra()
    }
}

/** The code field of the step's session, the tries left after a wrong code, and the resend with its timer. */
@Composable
private fun CodeEntry(step: CodeStep.Entering, resendText: String, onCodeChanged: (String) -> Unit, onRestart: () -> Unit) {
    val session = step.session
    var code by remember(session) { mutableStateOf("") }
    TextField(
        value = code,
        onValueChange = { typed ->
            code = typed.filter(Char::isDigit).take(session.codeLength)
            onCodeChanged(code)
        },
        enabled = !step.checking,
        label = { Text(stringResource(R.string.two_fa_code_label)) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
    step.attemptsLeft?.let { Text(stringResource(R.string.two_fa_wrong_code, it)) }
    var now by remember(session) { mutableStateOf(OffsetDateTime.now()) }
    LaunchedEffect(session) {
        while (!session.canRestart(now)) {
            delay(1_000)
            now = OffsetDateTime.now()
        }
    }
    val canResend = session.canRestart(now)
    Button(onClick = onRestart, enabled = canResend && !step.checking) {
        Text(
            if (canResend) resendText
            else stringResource(R.string.two_fa_resend_timer, resendText, Duration.between(now, session.nextSessionFrom).seconds + 1)
        )
    }
}

/** The store [factory] makes, kept under [key] by the destination's back-stack entry. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun <S, A, E> rememberStore(factory: ViewModelProvider.Factory, key: String): RuntimeViewModel<S, A, E> {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "CompositionLocal LocalViewModelStoreOwner not present" }
    return remember(owner) {
        ViewModelProvider(owner.viewModelStore, factory)[key, RuntimeViewModel::class.java] as RuntimeViewModel<S, A, E>
    }
}
