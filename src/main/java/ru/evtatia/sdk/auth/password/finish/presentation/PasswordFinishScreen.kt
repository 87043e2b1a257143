/*
 * Renders the screen shown after a password change: a scaffold with a close icon in the top bar, a
 * notice host and a body chosen by the UI state. Notice events from the incoming flow are
 * dispatched to a controller built on a remembered snackbar host state, so the host and controller
 * share that state. The Content state shows an icon with title and text above a button that calls
 * onFinish, while the Login state leaves the body empty.
 */
package ru.evtatia.sdk.auth.password.finish.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import app.uiutil.TagItem
import effects.CollectEvents
import kotlinx.coroutines.flow.Flow
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeController
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.kassa.payments.api.Button
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
public fun PasswordFinishScreen(
    state: PasswordFinishUiState,
    events: Flow<NoticeEvent>,
    onClose: () -> Unit,
    onFinish: () -> Unit
) {
    // remember keeps one host state across recompositions, so queued notices are not lost when the
    // screen redraws.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController: NoticeController = rememberNoticeController(snackbarHostState)

    // Each event dispatches itself onto the controller, which shows it through the shared host
    // state.
    CollectEvents(events) { event -> event.dispatch(noticeController) }

    // The top bar gets an empty string and the close icon, with onClose as its callback.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBar("", Modifier, painterResource(R.drawable.ic_close_m), onClose)
        },
        // Notices are shown through the locally remembered host state, not the scaffold's own one
        snackbarHost = { NoticeHost(snackbarHostState, noticeController) },
        backgroundColor = ThemeAccessors.colors.background,
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The when covers both states; Login draws nothing, so only the top bar appears.
            when (state) {
                PasswordFinishUiState.Content -> ContentState(onFinish)
                PasswordFinishUiState.Login -> Unit
            }
        }
    }
}

/**
 * The ColumnScope receiver lets this content use weight inside the caller's column.
 */
@Composable
private fun ColumnScope.ContentState(onFinish: () -> Unit) {
    val dimens = ThemeAccessors.dimens

    // weight(1f) gives this column all height left after the button is measured, which pins the
    // button to the bottom.
    Column(modifier = Modifier.weight(1f)) {
        TagItem(
            modifier = Modifier.fillMaxSize(),
            icon = painterResource(R.drawable.ic_apply_m),
            title = stringResource(R.string.auth_change_password_finish_title),
            text = stringResource(R.string.auth_change_password_finish_text),
        )
    }

    // Padding is applied before fillMaxWidth, so the button spans the width inside x7 insets on
    // the start, end and bottom.
    Button(
        modifier = Modifier.padding(start = dimens.x7, end = dimens.x7, bottom = dimens.x7).fillMaxWidth(),
        text = stringResource(R.string.auth_change_password_finish_button),
        onClick = onFinish
    )
}
