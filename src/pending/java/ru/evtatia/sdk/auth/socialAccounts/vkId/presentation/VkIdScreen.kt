/*
 * Renders the VkId screen as a Scaffold with a top bar that has an empty title and a back action,
 * a snackbar host for notices, and a body chosen from VkIdUiState. Notice events received from the
 * channel are shown through a notice controller. That controller is built on the same
 * SnackbarHostState that NoticeHost displays, so both must use the remembered instance.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import composeflow.CollectAsEffect
import kotlinx.coroutines.channels.ReceiveChannel
import noticehost.NoticeHost
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import topbar.TopBar

@Composable
fun VkIdScreen(
    state: VkIdUiState,
    effects: ReceiveChannel<NoticeEvent>,
    onBack: () -> Unit
) {
    // Remembered so the snackbar state is not recreated on recomposition. This one instance feeds
    // both rememberNoticeController and NoticeHost.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberNoticeController(snackbarHostState)

    effects.CollectAsEffect {
        it.show(noticeController)
    }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = { TopBar(title = "", onBack = onBack) },
        snackbarHost = { NoticeHost(snackbarHostState, noticeController) },
        backgroundColor = ThemeAccessors.theme.colors.background,
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // Progress is the only branch handled, and it shows a centred accent-coloured spinner.
            when (state) {
                is VkIdUiState.Progress -> ProgressState()
            }
        }
    }
}

@Composable
private fun ProgressState() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier, color = ThemeAccessors.theme.colors.accent)
    }
}
