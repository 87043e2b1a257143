/*
 * Renders the authentication loading screen from an AuthLoadingUiState: a Scaffold with a close
 * icon in the top bar and a snackbar-based notice host, whose body is either a centered progress
 * spinner or an error panel. Notices from the ErrorHolder go to a controller built on the same
 * SnackbarHostState that NoticeHost displays, so both must share that one instance.
 */
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import app.uiutil.TagItem
import effects.ObserveLifecycle
import events.ErrorHolder
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
fun AuthLoadingScreen(
    state: AuthLoadingUiState,
    notices: ErrorHolder,
    onSocialAction: () -> Unit,
    onTryAgain: () -> Unit,
    onClose: () -> Unit
) {
    // Remembered so the host survives recomposition; a new instance on each pass would drop any
    // snackbar already showing.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberNoticeController(snackbarHostState)

    // Each notice the holder delivers is dispatched to the controller that shares its snackbar
    // state with the NoticeHost below.
    notices.ObserveLifecycle { notice ->
        notice.dispatch(noticeController)
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onClose
            )
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeController)
        },
        backgroundColor = ThemeAccessors.colors.background
    ) {
        // padding(it) applies the Scaffold's inner padding so the content does not sit under the
        // top bar.
        Box(
            modifier = Modifier.fillMaxSize().padding(it)
        ) {
            // The sealed state makes this when exhaustive, so a new AuthLoadingUiState subtype
            // will not compile until handled here.
            when (state) {
                is AuthLoadingUiState.Progress -> {
                    ProgressState()
                }

                is AuthLoadingUiState.Error -> {
                    ErrorState(state, onSocialAction, onTryAgain)
                }
            }
        }
    }
}

@Composable
private fun ErrorState(
    e: AuthLoadingUiState.Error,
    onSocialAction: () -> Unit,
    onTryAgain: () -> Unit
) {
    // A social-account failure gets a titled panel whose action calls onSocialAction; any other
    // failure gets an untitled panel whose action calls onTryAgain, and both show the mapped
    // failure text.
    if (e.isSocialAccountFailure) {
        TagItem(
            modifier = Modifier.fillMaxSize(),
            title = stringResource(R.string.auth_oauth_failure_title),
            description = e.failure,
            action = stringResource(R.string.auth_oauth_failure_action),
            painter = painterResource(R.drawable.ic_close_m),
            onClick = onSocialAction
        )
    } else {
        TagItem(
            modifier = Modifier.fillMaxSize(),
            description = e.failure,
            action = stringResource(R.string.auth_action_try_again),
            painter = painterResource(R.drawable.ic_close_m),
            onClick = onTryAgain
        )
    }
}

/**
 * Declared on BoxScope so align(Alignment.Center) can center the spinner inside the screen's Box.
 */
@Composable
private fun BoxScope.ProgressState() {
    CircularProgressIndicator(
        modifier = Modifier
            .padding(horizontal = ThemeAccessors.dimens.contentPadding)
            .size(ThemeAccessors.dimens.progressSize)
            .align(Alignment.Center),
        color = ThemeAccessors.colors.accent.primary,
        strokeWidth = ThemeAccessors.dimens.strokeWidth
    )
}
