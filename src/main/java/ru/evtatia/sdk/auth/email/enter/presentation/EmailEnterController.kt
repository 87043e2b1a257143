package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.shared.t_2
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * The e-mail entry screen's controller: the typed e-mail goes to the store to be checked, the action submits
 * it for the route's process; the store's next step opens the next screen, failures show a notice, an expired
 * process offers to start over. The remote config's texts are shown when it has the screen's title.
 */
@Composable
internal fun EmailEnterController(
    viewModel: RuntimeViewModel<EmailEnter.State, EmailEnter.Action, EmailEnter.Effect>,
    screen: AuthRoute.EmailEnter,
    config: Config,
    remoteConfig: RemoteConfig,
    mapper: ResourceMapper,
    navigationActions: DefaultNavigationActions,
) {
    val context = LocalContext.current
    val notices = remember { MutableSharedFlow<NoticeEvent>(extraBufferCapacity = 1) }
    var expireDialog by rememberSaveable { mutableStateOf(false) }

    t_2.j0(viewModel.effects) { effect ->
        when (effect) {
            is EmailEnter.Effect.ShowNextStep -> navigationActions.navigate(effect.process, screen)
            is EmailEnter.Effect.ShowFailure -> notices.emit(NoticeEvent(NoticeType.ALERT, mapper.map(effect.failure)))
            is EmailEnter.Effect.ShowExpireDialog -> expireDialog = true
            is EmailEnter.Effect.ResetProcess -> navigationActions.reset()
        }
    }
    t_2.j0(viewModel.exceptions) {
        notices.emit(NoticeEvent(NoticeType.ALERT, context.getString(R.string.auth_default_error)))
    }
    val content = t_2.k0(viewModel.states, EmailEnterUiState.Content(isProgress = false)) { it.mapToUiState(mapper) }.value

    EmailEnterScreen(
        content = content,
        actionFlow = notices,
        config = config,
        remoteConfig = remoteConfig,
        withSubtitle = remoteConfig.emailEnterScreenTitle != null,
        initialEmail = screen.prefilledEmail,
        onEmailChange = { viewModel.handleAction(EmailEnter.Action.EmailTyped(it)) },
        onNavigateBack = { navigationActions.back() },
        onAction = {
            viewModel.handleAction(EmailEnter.Action.CheckExpiration(screen.processType, screen.processId, screen.expireAt?.value))
        },
    )

    if (expireDialog) {
        ExpireDialog(mapper, screen.processType, { viewModel.handleAction(EmailEnter.Action.RestartProcess) }, { expireDialog = false })
    }

    // A prefilled e-mail is checked at once, so that the action is enabled for it.
    LaunchedEffect(Unit) {
        screen.prefilledEmail?.let { viewModel.handleAction(EmailEnter.Action.EmailTyped(it)) }
    }
}
