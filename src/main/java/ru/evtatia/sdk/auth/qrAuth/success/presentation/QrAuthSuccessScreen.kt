/*
 * Renders the QR auth success screen as a Scaffold with a close icon in the top bar, a result
 * block with a check image, title and subtitle, and an OK button at the bottom. Notice events from
 * the passed shared flow are collected with lifecycle awareness and dispatched to a notice
 * controller, which shows them through the screen's own snackbar host. The top bar icon and the OK
 * button both call the same onCloseClick callback.
 */
package ru.evtatia.sdk.auth.qrAuth.success.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import components.ResultContent
import kotlinx.coroutines.flow.SharedFlow
import observe.ObserveLifecycle
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.kassa.payments.api.ButtonItem
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

/**
 * Qr code Auth success screen.
 *
 * @param snackbarEventChannel a channel which can share event, which show snackbar
 * @param config - Qr auth config.
 */
@Composable
fun QrAuthSuccessScreen(
    snackbarEventChannel: SharedFlow<NoticeEvent>,
    config: QrAuthConfig?,
    onCloseClick: () -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val notice = rememberNoticeController(snackbarHostState)

    // The event does the dispatch onto the notice controller; this screen only supplies the
    // controller.
    snackbarEventChannel.ObserveLifecycle {
        it.dispatch(notice)
    }

    Scaffold(
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(id = R.drawable.ic_close_m),
                onNavigationClick = onCloseClick,
            )
        },
        snackbarHost = {
            // The notice host is bound to the screen's own remembered host state.
            NoticeHost(snackbarHostState, notice)
        },
        backgroundColor = ThemeAccessors.colors.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues)
        ) {
            // Weight 1f gives the result block all the height the button leaves free, which keeps
            // the button at the bottom of the column.
            Column(modifier = Modifier.weight(1f)) {
                // The subtitle from config wins; with a null config or a null
                // authQrSuccessSubtitle, the default string resource is used.
                ResultContent(
                    title = stringResource(id = R.string.auth_qr_success_title),
                    subtitle = config?.authQrSuccessSubtitle
                        ?: stringResource(id = R.string.auth_qr_success_subtitle),
                    modifier = Modifier.fillMaxSize(),
                    image = painterResource(id = R.drawable.ic_apply_m),
                )
            }
            ButtonItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = ThemeAccessors.dimens.spacing,
                        end = ThemeAccessors.dimens.spacing,
                        bottom = ThemeAccessors.dimens.spacing,
                    ),
                text = stringResource(id = R.string.auth_qr_success_ok),
                onClick = onCloseClick,
            )
        }
    }
}
