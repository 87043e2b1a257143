/*
 * The help store's only state, Content, is mapped to a UI state that takes its texts and support
 * flag from the caller. That UI state is then drawn inside a Scaffold whose top bar offers only
 * back navigation. Notices come in through the notices flow and show in the scaffold's snackbar
 * host. Clicks are not handled here; they leave through onHelpClick and onBack.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.shared.t_2
import kotlinx.coroutines.flow.Flow
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.kassa.payments.api.SecondaryButton
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

/** The help screen's state: nothing before the store's first state, then the route's texts and whether support is offered. */
internal sealed interface ConfirmationHelpUiState {
    /**
     * Has no fields; while it is passed in, the scaffold's body stays empty beneath the top bar.
     */
    data object Init : ConfirmationHelpUiState

    /**
     * isHelpEnabled only decides whether the support button is drawn; title and description are
     * shown as given, even when empty.
     */
    data class Content(val title: String, val description: String, val isHelpEnabled: Boolean) : ConfirmationHelpUiState
}

/** The help texts of the code screen that opened it; support is offered when the config enables it. */
internal fun ConfirmationHelp.State.mapToUiState(title: String, description: String, isEnabled: Boolean): ConfirmationHelpUiState =
    when (this) {
        is ConfirmationHelp.State.Content -> ConfirmationHelpUiState.Content(title, description, isEnabled)
    }

/** What to do when no code comes: the title and advice, and a button to the support page when offered. */
@Composable
internal fun ConfirmationHelpScreen(
    state: ConfirmationHelpUiState,
    notices: Flow<NoticeEvent>,
    onHelpClick: () -> Unit,
    onBack: () -> Unit,
) {
    // Remembered so that recomposition keeps one snackbar host, which the notice controller and
    // NoticeHost below share.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberNoticeController(snackbarHostState)
    t_2.j0(notices) { it.show(noticeController) }
    // The top bar's title is an empty string, so it carries only the back navigation.
    // systemBarsPadding keeps the whole scaffold clear of the system bars.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = { TopBar(title = "", onNavigationClick = onBack) },
        snackbarHost = { NoticeHost(snackbarHostState, noticeController) },
        backgroundColor = ThemeAccessors.colors.background,
    ) { padding ->
        if (state is ConfirmationHelpUiState.Content) {
            // The scaffold's content padding is applied here so that the column does not sit under
            // the top bar.
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                Text(
                    text = state.title,
                    modifier = Modifier.padding(horizontal = ThemeAccessors.dimens.spaceM),
                    style = ThemeAccessors.textStyle.title,
                )
                // Padded on start, top and end but not at the bottom; the button's own spaceM
                // padding makes the gap below.
                Text(
                    text = state.description,
                    modifier = Modifier.padding(start = ThemeAccessors.dimens.spaceM, top = ThemeAccessors.dimens.spaceM, end = ThemeAccessors.dimens.spaceM),
                    style = ThemeAccessors.textStyle.body,
                    color = ThemeAccessors.colors.secondaryText,
                )
                // When false, the column ends at the description and onHelpClick can never fire
                // from this screen.
                if (state.isHelpEnabled) {
                    // The click goes straight to onHelpClick; nothing in this screen changes state
                    // for it.
                    SecondaryButton(
                        text = stringResource(R.string.auth_confirmation_help_action),
                        modifier = Modifier.fillMaxWidth().padding(ThemeAccessors.dimens.spaceM),
                        onClick = onHelpClick,
                    )
                }
            }
        }
    }
}
