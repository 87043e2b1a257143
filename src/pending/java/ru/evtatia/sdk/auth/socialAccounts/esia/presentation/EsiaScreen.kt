/*
 * Draws the ESIA flow as a full-size scaffold with a top bar that has a back button and no title,
 * plus a notice host. It takes notice events from errorHolder and dispatches them to a notice
 * controller tied to a remembered SnackbarHostState, which NoticeHost then shows. Only the Waiting
 * state fills the body.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import components.NoticeHost
import app.uiutil.TagItem
import kotlinx.coroutines.channels.ReceiveChannel
import lifecycle.ObserveLifecycle
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.rememberNoticeController
import ru.evtatia.sdk.guiCompose.theme.GuiTheme
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import topbar.TopBar

@Composable
internal fun EsiaScreen(
    state: EsiaUiState,
    errorHolder: ReceiveChannel<NoticeEvent>,
    onBack: () -> Unit,
    onAction: () -> Unit,
) {
    // Remembered so the controller and NoticeHost keep using the same snackbar state across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberNoticeController(snackbarHostState)

    // Collection follows the lifecycle, and the handler is rebuilt only when noticeController
    // changes.
    errorHolder.ObserveLifecycle(
        onEffect = remember<suspend (NoticeEvent) -> Unit>(noticeController) {
            { event -> event.dispatch(noticeController) }
        }
    )

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { TopBar(title = "", onNavigationClick = onBack) },
        snackbarHost = { NoticeHost(snackbarHostState, noticeController) },
        backgroundColor = GuiTheme.colors.background,
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // Empty and any other state leave the body blank, so only the top bar and the notices
            // remain.
            when (state) {
                is EsiaUiState.Waiting -> WaitingState(onAction)
                else -> Unit
            }
        }
    }
}

@Composable
private fun WaitingState(onAction: () -> Unit) {
    // The action button forwards to onAction, which the caller supplies.
    TagItem(
        modifier = Modifier.fillMaxSize(),
        icon = painterResource(R.drawable.ic_pending_m),
        title = stringResource(R.string.auth_bindind_esia_waiting_title),
        subtitle = stringResource(R.string.auth_bindind_social_account_waiting_subtitle),
        actionTitle = stringResource(R.string.auth_bindind_social_account_waiting_action),
        onAction = onAction
    )
}
