/*
 * Shows the e-mail confirmation screen for one process. It obtains the store, turns its effects
 * into navigation or a failure message, and maps each state onto the shared code-entry content.
 * The user's typing, resend and help taps go back to the store as actions. The failure text lives
 * only in this composable and is cleared on the next typing or resend.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui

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
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmViewModelFactory
import ru.evtatia.sdk.two_fa.utils.CodeConfirmContent
import ru.evtatia.sdk.two_fa.utils.CodeStep
import ru.evtatia.sdk.two_fa.utils.ResourceMapper
import ru.evtatia.sdk.two_fa.utils.rememberStore
import ru.obtavia.R

/**
 * The e-mail confirmation's destination: its store (kept by the destination's back-stack entry), the
 * code field, the resend with its timer, the failures told by [resourceMapper]; a confirmed code
 * calls [onConfirmed], the way back [onBack]; the help action (offered when the config says so) [onHelp].
 */
@Composable
fun EmailConfirmController(
    config: Config,
    interactor: EmailConfirmInteractor,
    resourceMapper: ResourceMapper,
    onConfirmed: () -> Unit,
    onBack: () -> Unit,
    onHelp: () -> Unit,
) {
    val store: RuntimeViewModel<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect> =
        rememberStore(EmailConfirmViewModelFactory(config, interactor), EmailConfirmViewModelFactory.FEATURE)
    // Held outside the store, so a failure message stays across state changes until the user types
    // or asks for a resend.
    var failure by remember { mutableStateOf<String?>(null) }
    // Keyed on the store, so effects are collected while the screen is in composition, and
    // collection restarts only if the store itself changes.
    LaunchedEffect(store) {
        store.effects.collect { effect ->
            when (effect) {
                EmailConfirm.Effect.Confirmed -> onConfirmed()
                EmailConfirm.Effect.NavigateToHelp -> onHelp()
                is EmailConfirm.Effect.ShowFailure -> failure = resourceMapper.map(effect.failure)
            }
        }
    }
    // The initial value matches the store's own start state, so the first frame shows the starting
    // step before the store emits.
    val state by store.states.collectAsState(EmailConfirm.State.Init(config.processId))
    // Confirm keeps the code field with a checking flag, and only Error passes attemptsLeft, so
    // the tries left appear only after a wrong code.
    CodeConfirmContent(
        title = stringResource(R.string.two_fa_email_title),
        step = when (val shown = state) {
            is EmailConfirm.State.Init -> CodeStep.Starting
            is EmailConfirm.State.InitialError -> CodeStep.StartFailed
            is EmailConfirm.State.Content -> CodeStep.Entering(shown.session)
            is EmailConfirm.State.Confirm -> CodeStep.Entering(shown.session, checking = true)
            is EmailConfirm.State.Error -> CodeStep.Entering(shown.session, attemptsLeft = shown.session.attemptsLeft)
        },
        failure = failure,
        resendText = stringResource(R.string.two_fa_resend),
        onCodeChanged = {
            failure = null
            store.handleAction(EmailConfirm.Action.CodeChanged(it))
        },
        onRestart = {
            failure = null
            store.handleAction(EmailConfirm.Action.RestartSession)
        },
        onBack = onBack,
        onHelp = if (config.confirmationHelpActionVisible) { { store.handleAction(EmailConfirm.Action.HelpClicked) } } else null,
    )
}
