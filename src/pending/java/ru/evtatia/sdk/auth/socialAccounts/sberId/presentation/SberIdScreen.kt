/*
 * Renders the Sber ID binding screen as a Scaffold with a back-navigating top bar, a snackbar host
 * for notices, and a body chosen from the UI state. Notices arriving on the error flow are
 * collected by CollectEffect and shown through a controller built on the same SnackbarHostState
 * the Scaffold hosts, so both sides must share that one instance. Only the Waiting state draws
 * content, which offers a retry action; every other state leaves the body empty.
 */
package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import components.Content
import components.NoticeHost
import effects.CollectEffect
import kotlinx.coroutines.flow.Flow
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import toolbar.TopBar

@Composable
internal fun SberIdScreen(
    state: SberIdUiState,
    errorHolder: Flow<NoticeEvent>,
    onBack: () -> Unit,
    onRetry: () -> Unit,
) {
    // remember keeps one host state across recompositions, so the controller and NoticeHost keep
    // pointing at the same instance.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberNoticeController(snackbarHostState)
    // Each incoming notice is shown through the snackbar host
    CollectEffect(errorHolder) { event ->
        event.show(noticeController)
    }
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBar(title = "", onNavigationClick = onBack)
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeController)
        },
        backgroundColor = ThemeAccessors.getColors().background
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // Empty and any other state fall into the else branch and draw nothing, which leaves
            // the column blank under the top bar.
            when (state) {
                is SberIdUiState.Waiting -> {
                    WaitingState(
                        onAction = onRetry
                    )
                }
                else -> Unit
            }
        }
    }
}

@Composable
private fun WaitingState(
    onAction: () -> Unit
) {
    // The title is specific to Sber ID, while the subtitle and action text are shared
    // social-account strings.
    Content(
        modifier = Modifier.fillMaxSize(),
        icon = painterResource(R.drawable.ic_pending_m),
        title = stringResource(id = R.string.auth_bindind_sber_id_waiting_title),
        subtitle = stringResource(id = R.string.auth_bindind_social_account_waiting_subtitle),
        actionText = stringResource(id = R.string.auth_bindind_social_account_waiting_action),
        onAction = onAction
    )
}
