/*
 * Draws the failure screen as a Scaffold. It holds a back-only top bar, a notice host and, for the
 * Content state, an empty-state panel with a close icon, title, subtitle and action button.
 * Incoming notices are shown through a controller built on one remembered SnackbarHostState.
 * onAction and onBack are supplied by the caller.
 */
package ru.evtatia.sdk.auth.oauth.failure.presentation

import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyState
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.Flow
import app.shared.t_2
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.LocalDimens
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController

@Composable
fun OauthFailureScreen(
    state: OauthFailureUiState,
    notices: Flow<NoticeEvent>,
    onAction: () -> Unit,
    onBack: () -> Unit,
) {
    // One remembered instance is shared by rememberNoticeController and NoticeHost, so notices
    // shown through the controller appear in this scaffold's host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberNoticeController(snackbarHostState)

    // The handler shows each event through noticeController, the same controller that NoticeHost
    // renders below.
    t_2.j0(notices) { event ->
        event.show(noticeController)
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        // top bar without a title that navigates back
        topBar = {
            TopBar(title = "", onNavigationClick = onBack)
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeController)
        },
        backgroundColor = ThemeAccessors.colors.background,
        content = { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                // Content is the only branch, and its panel fills the Box inside the scaffold's
                // padding.
                when (state) {
                    is OauthFailureUiState.Content -> ContentState(onAction)
                }
            }
        },
    )
}

@Composable
private fun ContentState(
    onAction: () -> Unit,
) {
    val dimens = LocalDimens.current

    // The arguments are positional: modifier, icon, title, subtitle and button label. The button
    // calls onAction, which the controller maps to OauthFailure.Action.Exit.
    EmptyState(
        Modifier.padding(horizontal = dimens.horizontalPadding).fillMaxSize(),
        painterResource(R.drawable.ic_close_m),
        stringResource(R.string.auth_oauth_failure_title),
        stringResource(R.string.auth_oauth_failure_subtitle),
        stringResource(R.string.auth_oauth_failure_action),
        onClick = onAction,
    )
}
