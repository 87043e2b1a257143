/*
 * Shows a screen that asks the user to let an application act for their account, and picks a
 * spinner, an error view or the consent content according to the case of AuxTokenIssueUiState it
 * is given. The public composable keeps a snackbar host state and a notice controller, feeds the
 * notice flow into them, and passes close, allow, deny and retry clicks to the caller without
 * acting on them. In the content case, a weighted column holds the title, the account row and the
 * subtitle, so the two action buttons sit at the bottom. This code never changes the state; it
 * only redraws when new parameters arrive.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.Flow
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.kassa.payments.api.AllowButton
import ru.evtatia.sdk.kassa.payments.api.DenyButton
import shared.ObserveLifecycle
import topbar.TopBar
import views.ErrorView
import views.NoticeHost

@Composable
fun AuxTokenIssueScreen(
    state: AuxTokenIssueUiState,
    notices: Flow<NoticeEvent>,
    onClose: () -> Unit,
    onAllow: () -> Unit,
    onDeny: () -> Unit,
    onTryAgain: () -> Unit,
) {
    // remember keeps one SnackbarHostState across recompositions; without it each recomposition
    // would create a fresh host, and notices queued on the old one would be lost.
    val snackbarHostState = remember { SnackbarHostState() }
    // The controller and NoticeHost share this host state, so a notice dispatched to the
    // controller appears in the scaffold's snackbar slot.
    val controller = rememberNoticeController(snackbarHostState)

    // Every incoming notice is shown through the notice controller
    notices.ObserveLifecycle { it.dispatch(controller) }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onClose,
            )
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, controller)
        },
        backgroundColor = ThemeAccessors.colors.background.default,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
        ) {
            // Each branch passes the smart-cast state to its own composable; Progress needs no
            // data and shows only a spinner.
            when (state) {
                is AuxTokenIssueUiState.Content -> {
                    ContentState(
                        data = state,
                        onAllow = onAllow,
                        onDeny = onDeny,
                    )
                }
                is AuxTokenIssueUiState.Progress -> {
                    ProgressState()
                }
                is AuxTokenIssueUiState.Error -> {
                    ErrorState(
                        error = state,
                        onTryAgain = onTryAgain,
                    )
                }
            }
        }
    }
}

@Composable
private fun ColumnScope.ContentState(
    data: AuxTokenIssueUiState.Content,
    onAllow: () -> Unit,
    onDeny: () -> Unit,
) {
    // weight(1f) gives this column all the height the buttons leave free, which pushes them to the
    // bottom; weight is only available in ColumnScope, which is why ContentState is declared as an
    // extension on it.
    Column(Modifier.weight(1f)) {
        TitleText()
        UserAccountInfo(data.account)
        SubtitleText(data.applicationInfo)
    }

    // While isIssuingToken is true this button shows progress and the deny button below is
    // disabled, so both reflect the same flag.
    AllowButton(
        text = stringResource(R.string.auth_allow_access_positive_action),
        modifier = Modifier
            .padding(
                start = ThemeAccessors.dimens.spaceM,
                end = ThemeAccessors.dimens.spaceM,
                bottom = ThemeAccessors.dimens.spaceM,
            )
            .fillMaxWidth(),
        progress = data.isIssuingToken,
        onClick = onAllow,
    )
    DenyButton(
        text = stringResource(R.string.auth_allow_access_negative_action),
        modifier = Modifier
            .padding(
                start = ThemeAccessors.dimens.spaceM,
                end = ThemeAccessors.dimens.spaceM,
                bottom = ThemeAccessors.dimens.spaceM,
            )
            .fillMaxWidth(),
        enabled = !data.isIssuingToken,
        onClick = onDeny,
    )
}

@Composable
private fun ProgressState() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // The indicator gets an empty Modifier, so it keeps its default size, centred by the
        // surrounding Box.
        CircularProgressIndicator(
            modifier = Modifier,
            color = ThemeAccessors.colors.theme.tint,
        )
    }
}

@Composable
private fun ErrorState(
    error: AuxTokenIssueUiState.Error,
    onTryAgain: () -> Unit,
) {
    val dimens = ThemeAccessors.dimens
    // The failure text from the state becomes the subtitle, and the action button sends the retry
    // to onTryAgain.
    ErrorView(
        modifier = Modifier
            .padding(horizontal = dimens.spaceM)
            .fillMaxSize(),
        image = painterResource(R.drawable.ic_close_m),
        subtitle = error.failure,
        actionText = stringResource(R.string.auth_action_try_again),
        onAction = onTryAgain,
    )
}

@Composable
private fun TitleText() {
    val dimens = ThemeAccessors.dimens
    Text(
        text = stringResource(R.string.auth_allow_access_title),
        modifier = Modifier.padding(
            start = dimens.spaceM,
            top = dimens.spaceM,
            end = dimens.spaceM,
        ),
        style = ThemeAccessors.typography.title,
    )
}

@Composable
private fun SubtitleText(
    applicationInfo: ApplicationInfo,
) {
    val dimens = ThemeAccessors.dimens
    val msgText = stringResource(R.string.auth_allow_access_subtitle, applicationInfo.title)
    // Each scope adds its titles in order, and each title becomes a line of an em dash, a space,
    // the title and a newline; for example, scopes with titles [Profile, Email] and [Payments]
    // give three lines ending in a newline, while empty scopes give an empty string.
    val scopeText = applicationInfo.scopes
        .flatMap { it.titles }
        .joinToString("") { "\u2014 $it\n" }
    // The parts are joined with no separator, so any line break before the first scope line must
    // come from the formatted subtitle string itself.
    val text = "$msgText$scopeText"
    Text(
        text = text,
        modifier = Modifier.padding(
            start = dimens.spaceM,
            top = dimens.spaceL,
            end = dimens.spaceM,
        ),
        style = ThemeAccessors.typography.body.copy(color = ThemeAccessors.colors.type.secondary),
    )
}

@Composable
private fun UserAccountInfo(
    userAccount: UserAccount,
) {
    val dimens = ThemeAccessors.dimens
    Row(
        modifier = Modifier.padding(
            start = dimens.spaceM,
            top = dimens.spaceXL,
            end = dimens.spaceM,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Coil loads the avatar URL; the placeholder shows while it loads and also if loading
        // fails, and Crop fills the square of avatarSize before the circle clip. Because
        // contentDescription is null, accessibility services skip the image.
        AsyncImage(
            model = userAccount.avatar.url,
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .size(dimens.avatarSize),
            placeholder = painterResource(R.drawable.auth_ic_avatar_placeholder),
            error = painterResource(R.drawable.auth_ic_avatar_placeholder),
            contentScale = ContentScale.Crop,
        )
        // If the display name's title is null, an empty text is shown, leaving only the avatar
        // visible in the row.
        Text(
            text = userAccount.displayName.title ?: "",
            modifier = Modifier.padding(
                start = dimens.spaceM,
                end = dimens.spaceM,
            ),
            style = ThemeAccessors.typography.body,
        )
    }
}
