package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.receiveAsFlow
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.guiCompose.views.notice.NoticeController
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

/** Sends an action of the screen to its store's action input (the store view model's actions). */
internal infix fun SendChannel<Any?>.initWith(action: Any?) {
    trySend(action)
}

/** Shows this notice on [controller] (as NoticeEvent.show). */
internal operator fun NoticeEvent.invoke(controller: NoticeController) = show(controller)

/** A notice controller over [hostState] that shows its notices on the main thread. */
internal fun NoticeController(hostState: SnackbarHostState): NoticeController = NoticeController(hostState, MainScope())

/** The default background color: the theme's screen background itself. */
internal val Color.default: Color get() = this

/** The terms screen as its controller calls it: notices from [noticeChannel], back and accept. */
@Composable
internal fun AcceptTermsScreen(
    uiState: AcceptTermsUiState.Content,
    noticeChannel: Channel<NoticeEvent>,
    config: Config,
    onBackPressed: () -> Unit,
    onAcceptTermsClicked: () -> Unit,
) {
    val notices = remember(noticeChannel) { noticeChannel.receiveAsFlow() }
    AcceptTermsScreen(uiState, notices, config, onBackPressed, onAcceptTermsClicked)
}
