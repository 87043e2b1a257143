/*
 * Renders the screen that asks the user to grant an application access after sign-in, as one of
 * three states: content, progress or error. AuthFinishingSuccessScreen owns the Scaffold, the top
 * bar and the notice plumbing, then hands its Box to a private composable chosen by the state's
 * type. Button and retry taps go only to the callbacks passed in, so every decision is made by the
 * caller.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import events.ErrorHolder
import lifecycle.ObserveLifecycle
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.kassa.payments.api.PrimaryButton
import ru.evtatia.sdk.kassa.payments.api.SecondaryButton
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar as AuthToolBar
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost as SqlExec
import app.uiutil.TagItem

@Composable
internal fun AuthFinishingSuccessScreen(
    state: AuthFinishingSuccessUiState,
    errorHolder: ErrorHolder,
    onNegative: () -> Unit,
    onPositive: () -> Unit,
    onErrorAccount: () -> Unit,
    onErrorAcquire: () -> Unit,
    onNavigationClick: () -> Unit,
) {
    // Remembered so the same host state survives recomposition. The controller is built from it
    // and both are passed to SqlExec, so notices reach the host that is on screen.
    val snackbarHostState = remember { SnackbarHostState() }
    val controller = rememberNoticeController(snackbarHostState)
    // Forwards each incoming notice to the controller
    val onEvent: suspend (NoticeEvent) -> Unit =
        remember<suspend (NoticeEvent) -> Unit>(controller) {
            { event: NoticeEvent -> event.dispatch(controller) }
        }
    // Because onEvent is remembered with controller as its key, it is rebuilt only when the
    // controller changes.
    ObserveLifecycle(errorHolder, onEvent)

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            AuthToolBar(
                title = "",
                navigationIcon = if (state !is AuthFinishingSuccessUiState.Content) {
                    // Progress and Error get a close icon. Content gets none, so on that state
                    // onNavigationClick cannot be reached through the icon.
                    painterResource(R.drawable.ic_close_m)
                } else {
                    null
                },
                onNavigationClick = onNavigationClick
            )
        },
        snackbarHost = {
            SqlExec(snackbarHostState, controller)
        },
        backgroundColor = ThemeAccessors.colors.colorBackground
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // The Box is needed because ProgressState is a BoxScope extension that centers itself
            // with align.
            when (state) {
                is AuthFinishingSuccessUiState.Content -> ContentState(state, onNegative, onPositive)
                is AuthFinishingSuccessUiState.Progress -> ProgressState()
                is AuthFinishingSuccessUiState.Error -> ErrorState(state, onErrorAccount, onErrorAcquire)
            }
        }
    }
}

@Composable
private fun ContentState(
    content: AuthFinishingSuccessUiState.Content,
    onNegative: () -> Unit,
    onPositive: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // weight(1f) gives this column all height the buttons don't use, which pushes both buttons
        // to the bottom.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = stringResource(R.string.auth_allow_access_title),
                modifier = Modifier.padding(
                    horizontal = ThemeAccessors.dimens.contentSpacing
                ),
                style = ThemeAccessors.textStyle.title
            )

            // Each title of each scope becomes its own line. For example, scopes with titles [a,
            // b] and [c] give "— a\n— b\n— c\n", and no scopes give an empty string.
            val scopesFormatted = content.applicationInfo.scopes.flatMap { it.titles }
                .joinToString(separator = "") { scope -> "— $scope\n" }

            // The scope list is appended directly after the subtitle formatted with the
            // application title, with nothing between them.
            Text(
                text = stringResource(
                    R.string.auth_allow_access_subtitle,
                    content.applicationInfo.title
                ) + scopesFormatted,
                modifier = Modifier.padding(
                    start = ThemeAccessors.dimens.contentSpacing,
                    end = ThemeAccessors.dimens.contentSpacing,
                    top = ThemeAccessors.dimens.contentSpacing
                ),
                style = ThemeAccessors.textStyle.body.copy(
                    color = ThemeAccessors.colors.colorTextSecondary
                )
            )
        }

        // The primary button sits above the secondary one, and each has bottom padding so the last
        // one clears the screen edge.
        PrimaryButton(
            text = stringResource(R.string.auth_allow_access_positive_action),
            onClick = onPositive,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ThemeAccessors.dimens.contentSpacing,
                    end = ThemeAccessors.dimens.contentSpacing,
                    bottom = ThemeAccessors.dimens.contentSpacing
                ),
        )

        SecondaryButton(
            text = stringResource(R.string.auth_allow_access_negative_action),
            onClick = onNegative,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ThemeAccessors.dimens.contentSpacing,
                    end = ThemeAccessors.dimens.contentSpacing,
                    bottom = ThemeAccessors.dimens.contentSpacing
                ),
        )
    }
}

@Composable
private fun ErrorState(
    error: AuthFinishingSuccessUiState.Error,
    onErrorAccount: () -> Unit,
    onErrorAcquire: () -> Unit
) {
    // Both error kinds share this layout and show error.failure as the subtitle. Only the retry
    // callback differs.
    TagItem(
        modifier = Modifier.fillMaxSize(),
        leading = painterResource(R.drawable.ic_close_m),
        subtitle = error.failure,
        actionTitle = stringResource(R.string.auth_action_try_again),
        onActionClick = when (error) {
            is AuthFinishingSuccessUiState.Error.ErrorAccount -> onErrorAccount
            is AuthFinishingSuccessUiState.Error.ErrorAcquire -> onErrorAcquire
        },
    )
}

@Composable
private fun BoxScope.ProgressState() {
    // The BoxScope receiver is what allows align(Center). The horizontal padding is added outside
    // the fixed indicator size.
    CircularProgressIndicator(
        modifier = Modifier
            .padding(
                horizontal = ThemeAccessors.dimens.progressSpacing
            )
            .size(ThemeAccessors.dimens.progressSize)
            .align(alignment = Alignment.Center),
        color = ThemeAccessors.colors.accent.main,
        strokeWidth = ThemeAccessors.dimens.strokeWidth
    )
}
