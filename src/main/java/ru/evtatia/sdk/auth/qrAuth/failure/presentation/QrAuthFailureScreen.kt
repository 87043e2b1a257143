/*
 * Renders the QR auth failure screen: a top bar with a close icon, a centered failure message with
 * a rescan button, and a snackbar-based notice host. Notices arrive on a ReceiveChannel and are
 * shown one after another through a notice state built over the same SnackbarHostState that the
 * host displays. Title and subtitle are picked from the failure's type. Both callbacks are passed
 * in, so the screen only reports taps.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.RulesViolationFailure
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeState
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ui.FailureContent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost

@Composable
internal fun QrAuthFailureScreen(
    content: QrAuthFailureUiState.Content,
    notices: ReceiveChannel<NoticeEvent>,
    onClose: () -> Unit,
    onRetry: () -> Unit,
) {
    // Remembered so the host and the notice state share one SnackbarHostState across
    // recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeState = rememberNoticeState(snackbarHostState)

    // Iterating the channel suspends between notices, so each is shown in arrival order; the loop
    // ends when the channel is closed or this effect leaves composition, and restarts if the
    // channel or notice state changes.
    LaunchedEffect(notices, noticeState) {
        for (notice in notices) {
            notice.show(noticeState)
        }
    }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onClose,
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeState) },
        backgroundColor = ThemeAccessors.colors.background,
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {

                val title = mapFailureTitle(content.failure)
                val subtitle = mapFailureSubtitle(content.failure)
                FailureContent(
                    image = painterResource(R.drawable.ic_close_m),
                    title = title,
                    subtitle = subtitle,
                    buttonText = stringResource(R.string.auth_qr_failure_rescan),
                    onButtonClick = onRetry,
                )
            }

        }
    }
}

@Composable
private fun mapFailureSubtitle(failure: Failure?): String {
    // A null failure and a RulesViolationFailure share the refresh subtitle; any other failure
    // type gets the fail subtitle.
    return when (failure) {
        null -> stringResource(R.string.auth_qr_failure_subtitle_refresh)
        is RulesViolationFailure -> stringResource(R.string.auth_qr_failure_subtitle_refresh)
        else -> stringResource(R.string.auth_qr_failure_subtitle_fail)
    }
}

@Composable
private fun mapFailureTitle(failure: Failure?): String {
    // Unlike the subtitle, the title tells the two apart: null maps to the canceled title,
    // RulesViolationFailure to the time-out title, and anything else to the fail title.
    return when (failure) {
        null -> stringResource(R.string.auth_qr_failure_title_canceled)
        is RulesViolationFailure -> stringResource(R.string.auth_qr_failure_title_time_out)
        else -> stringResource(R.string.auth_qr_failure_title_fail)
    }
}
