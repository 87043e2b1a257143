/*
 * Renders a QR authorization confirmation screen from a QrAuthInfoUiState value, showing one of
 * four bodies: a progress indicator, content with accept and deny buttons, or one of two error
 * views with a retry button. Notice events arrive on a Flow, pass through
 * VerificationOnSuccessErrorEffect and are dispatched to a notice controller. That controller is
 * built on the same SnackbarHostState that the scaffold's snackbar slot displays. All user actions
 * are passed in as callbacks. When a config is given, its values replace the default logo and
 * title.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import components.AuthDescriptionError
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import effects.VerificationOnSuccessErrorEffect
import kotlinx.coroutines.flow.Flow
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.kassa.payments.api.PrimaryButton
import ru.evtatia.sdk.kassa.payments.api.TertiaryButton
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
fun QrAuthInfoScreen(
    state: QrAuthInfoUiState,
    errorHolder: Flow<NoticeEvent>,
    config: QrAuthConfig?,
    onClose: () -> Unit,
    onAccept: () -> Unit,
    onDeny: () -> Unit,
    onTryAgain: () -> Unit
) {
    // remember keeps one SnackbarHostState across recompositions; without it each recomposition
    // would create a fresh host and lose any notice currently on screen.
    val snackbarHostState = remember { SnackbarHostState() }
    // The controller wraps the same host state that NoticeHost shows, so events dispatched to it
    // become visible in this screen's snackbar slot.
    val controller = rememberNoticeController(snackbarHostState)

    // Each event handed to handleErrorEvent dispatches itself to the controller, which decides how
    // the notice is presented.
    VerificationOnSuccessErrorEffect(
        errorHolder = errorHolder,
        handleErrorEvent = { event ->
            event.dispatch(controller)
        }
    )

    // systemBarsPadding keeps the whole scaffold clear of the system bars, while paddingValues
    // below insets the body from the top bar.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onClose
            )
        },
        snackbarHost = {
            // The screen's own host state is shown, not the scaffold's one
            NoticeHost(snackbarHostState, controller)
        },
        backgroundColor = ThemeAccessors.colors.background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // ErrorAccept uses the same layout as ErrorInfo, but its retry is wired to onAccept,
            // so retrying resends the acceptance instead of calling onTryAgain.
            when (state) {
                is QrAuthInfoUiState.Progress -> {
                    ProgressState()
                }

                is QrAuthInfoUiState.Content -> ContentState(
                    content = state,
                    config = config,
                    onAccept = onAccept,
                    onDeny = onDeny
                )

                is QrAuthInfoUiState.ErrorInfo -> ErrorInfoState(state, onTryAgain)

                is QrAuthInfoUiState.ErrorAccept -> ErrorAcceptState(state, onAccept)
            }
        }
    }
}

/**
 * The ColumnScope receiver is needed so the info Box can use weight, which pushes the two buttons
 * to the bottom of the parent column.
 */
@Composable
private fun ColumnScope.ContentState(
    content: QrAuthInfoUiState.Content,
    config: QrAuthConfig?,
    onAccept: () -> Unit,
    onDeny: () -> Unit
) {
    // weight(1f) gives this box all the height left after the buttons are measured, so the text
    // area grows while the buttons stay at the bottom.
    Box(
        modifier = Modifier.weight(1f)
    ) {
        Column {
            // A non-null config with a non-null authQrInfoLogo supplies the drawable id; if either
            // is null, the bundled round logo is used.
            Image(
                painter = painterResource(config?.authQrInfoLogo ?: R.drawable.ic_yoo_logo_round),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = ThemeAccessors.dimens.logoTopPadding)
                    .size(ThemeAccessors.dimens.logoSize)
            )
            // Same fallback as the logo: a null config or a null authQrInfoTitle gives the
            // localized default title.
            val title = config?.authQrInfoTitle ?: stringResource(R.string.auth_qr_info_title)
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        start = ThemeAccessors.dimens.titlePadding,
                        top = ThemeAccessors.dimens.contentPadding,
                        end = ThemeAccessors.dimens.titlePadding
                    ),
                textAlign = TextAlign.Center,
                style = ThemeAccessors.typography.title
            )
            // The subtitle resource is a format string that takes content.info as its argument;
            // the test tag lets UI tests locate this text.
            Text(
                text = stringResource(
                    ru.evtatia.sdk.auth.R.string.auth_qr_info_subtitle,
                    content.info
                ),
                modifier = Modifier
                    .testTag("QrAuthInfoScreenTestTags.deviceInfo")
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        start = ThemeAccessors.dimens.subtitlePadding,
                        top = ThemeAccessors.dimens.contentPadding,
                        end = ThemeAccessors.dimens.subtitlePadding
                    ),
                textAlign = TextAlign.Center,
                style = ThemeAccessors.typography.body.copy(color = ThemeAccessors.colors.secondaryText)
            )
        }
    }
    // Both buttons have bottom padding only, so the gap between them and the gap below the last
    // one both equal contentPadding.
    PrimaryButton(
        text = stringResource(R.string.auth_qr_info_accept),
        modifier = Modifier
            .padding(
                start = ThemeAccessors.dimens.contentPadding,
                end = ThemeAccessors.dimens.contentPadding,
                bottom = ThemeAccessors.dimens.contentPadding
            )
            .fillMaxWidth(),
        onClick = onAccept
    )

    TertiaryButton(
        text = stringResource(R.string.auth_qr_info_deny),
        modifier = Modifier
            .padding(
                start = ThemeAccessors.dimens.contentPadding,
                end = ThemeAccessors.dimens.contentPadding,
                bottom = ThemeAccessors.dimens.contentPadding
            )
            .fillMaxWidth(),
        onClick = onDeny
    )
}

/**
 * Shown for ErrorInfo: the failure text from the state is the description, and the button calls
 * onTryAgain.
 */
@Composable
private fun ErrorInfoState(content: QrAuthInfoUiState.ErrorInfo, onTryAgain: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        AuthDescriptionError(
            image = painterResource(id = ru.evtatia.sdk.auth.R.drawable.ic_close_m),
            errorTitle = stringResource(id = ru.evtatia.sdk.auth.R.string.auth_qr_failure_title_fail),
            description = content.failure,
            buttonText = stringResource(id = ru.evtatia.sdk.auth.R.string.auth_action_try_again),
            onClickTryAgain = onTryAgain
        )
    }
}

/**
 * Apart from its input type, this matches ErrorInfoState; the onTryAgain parameter here receives
 * onAccept from the caller.
 */
@Composable
private fun ErrorAcceptState(content: QrAuthInfoUiState.ErrorAccept, onTryAgain: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        AuthDescriptionError(
            image = painterResource(id = ru.evtatia.sdk.auth.R.drawable.ic_close_m),
            errorTitle = stringResource(id = ru.evtatia.sdk.auth.R.string.auth_qr_failure_title_fail),
            description = content.failure,
            buttonText = stringResource(id = ru.evtatia.sdk.auth.R.string.auth_action_try_again),
            onClickTryAgain = onTryAgain
        )
    }
}


/**
 * Shown while the state is Progress; it reads no state data.
 */
@Composable
private fun ProgressState() {
    ProgressIndicator(true)
}
