package ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.obtavia.R

/** The help's texts for the way of confirming that opened it. */
internal data class ConfirmationHelpUiState(val title: Int, val description: Int)

internal fun SessionType.toHelpUiState() = ConfirmationHelpUiState(
    R.string.two_fa_help_title,
    when (this) {
        SessionType.SMS -> R.string.two_fa_help_sms
        SessionType.EMAIL -> R.string.two_fa_help_email
        SessionType.PHONE_CALL -> R.string.two_fa_help_call
    },
)

/**
 * The confirmation help's destination: what to do when no code comes for [sessionType]; the close icon calls
 * [onClose] once (a second tap while the screen leaves would close the confirmation screen under it too).
 */
@Composable
fun ConfirmationHelpController(sessionType: SessionType, onClose: () -> Unit) {
    val closeEnabled = remember { mutableStateOf(true) }
    ConfirmationHelpScreen(sessionType.toHelpUiState(), closeEnabled) {
        if (closeEnabled.value) {
            closeEnabled.value = false
            onClose()
        }
    }
}

/** The help's title and advice under a top bar whose close icon is enabled while [closeEnabled] holds. */
@Composable
internal fun ConfirmationHelpScreen(state: ConfirmationHelpUiState, closeEnabled: State<Boolean>, onClose: () -> Unit) {
    val hostState = remember { SnackbarHostState() }
    val notice = rememberNoticeController(hostState)
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { ConfirmationHelpScreenLambda(onClose, closeEnabled).invoke(currentComposer, 0) },
                backgroundColor = ThemeAccessors.colors.background,
                elevation = 0.dp,
            )
        },
        snackbarHost = { NoticeLambda(hostState, notice, 0).invoke(it, currentComposer, 0) },
        backgroundColor = ThemeAccessors.colors.background,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
            Text(stringResource(state.title), style = ThemeAccessors.textStyle.title2)
            Text(stringResource(state.description), Modifier.padding(top = 16.dp), style = ThemeAccessors.textStyle.body)
        }
    }
}

/** The top bar's close icon ([painter]), enabled while [enabled]. */
@Composable
fun CloseIcon(painter: Painter, onClick: () -> Unit, enabled: Boolean) {
    IconButton(onClick = onClick, enabled = enabled) {
        Icon(painter, contentDescription = stringResource(R.string.two_fa_close))
    }
}
