/*
 * Draws the screen for a failed authorization finish: a full-size scaffold with a close-only top
 * bar, a snackbar host for notices, and a body that has content only in the Content state. Notices
 * sent on the errorHolder channel go through a notice controller, which shows them in the
 * scaffold's snackbar host. The three click callbacks pass straight through to the top bar and the
 * buttons, and the screen keeps no state of its own beyond the remembered snackbar state.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import kotlinx.coroutines.channels.Channel
import observers.ObserveLifecycle
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.kassa.payments.api.PrimaryButton
import ru.evtatia.sdk.kassa.payments.api.SecondaryButton
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
fun AuthFinishingFailureScreen(
    state: AuthFinishingFailureUiState,
    errorHolder: Channel<NoticeEvent>,
    onSupportClick: () -> Unit,
    onRetryClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Remembered so it survives recomposition; the same instance feeds both the notice controller
    // and NoticeHost, so notices dispatched to the controller show up in this scaffold's snackbar.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberNoticeController(snackbarHostState)

    // Every notice emitted by the holder is shown through the notice controller
    val onNoticeCollect = remember<suspend (NoticeEvent) -> Unit>(noticeController) {
        { noticeEvent -> noticeEvent.dispatch(noticeController) }
    }
    // The collector is remembered with noticeController as its key, so the same function instance
    // is passed here on every recomposition until the controller changes.
    errorHolder.ObserveLifecycle(onNoticeCollect)

    // The top bar title is an empty string, so the bar shows only the close icon, and tapping it
    // calls onCloseClick.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(id = R.drawable.ic_close_m),
                onNavigationClick = onCloseClick,
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeController) },
        backgroundColor = ThemeAccessors.colors.background,
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues)
        ) {
            // In the Init state the padded Box stays empty, so the user sees only the top bar and
            // the background.
            if (state is AuthFinishingFailureUiState.Content) {
                // The retry callback becomes the primary button's onButtonClick.
                ContentState(
                    content = state,
                    onSupportClick = onSupportClick,
                    onButtonClick = onRetryClick,
                )
            }
        }
    }
}

/**
 * The title and failure text sit in a weighted column above the buttons, so the buttons stay at
 * the bottom of the screen.
 */
@Composable
private fun ContentState(
    content: AuthFinishingFailureUiState.Content,
    onSupportClick: () -> Unit,
    onButtonClick: () -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxSize()
    ) {
        // weight(1f) gives this column all the height the buttons leave, which pushes the buttons
        // to the bottom even when the text is short.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                modifier = Modifier
                    .padding(horizontal = ThemeAccessors.dimens.padding),
                text = stringResource(id = R.string.auth_finishing_failure_title),
                style = ThemeAccessors.textStyle.title
            )
            // The failure string is shown as given, in the secondary text colour, with no bottom
            // padding.
            Text(
                text = content.failure,
                modifier = Modifier
                    .padding(
                        start = ThemeAccessors.dimens.padding,
                        top = ThemeAccessors.dimens.padding,
                        end = ThemeAccessors.dimens.padding,
                    ),
                style = ThemeAccessors.textStyle.body.copy(color = ThemeAccessors.colors.secondaryText)
            )
        }

        // When showSupportButton is false, only the primary button appears below the text.
        if(content.showSupportButton) {
            SecondaryButton(
                text = stringResource(id = R.string.auth_finishing_failure_support_button),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = ThemeAccessors.dimens.padding,
                        top = ThemeAccessors.dimens.padding,
                        end = ThemeAccessors.dimens.padding
                    ),
                onClick = onSupportClick,
            )
        }

        // The primary button is padded on all sides, and the support button has no bottom padding,
        // so the gap between the two buttons comes from this button's top padding.
        PrimaryButton(
            text = stringResource(id = R.string.auth_finishing_failure_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(ThemeAccessors.dimens.padding),
            onClick = onButtonClick,
        )
    }

}
