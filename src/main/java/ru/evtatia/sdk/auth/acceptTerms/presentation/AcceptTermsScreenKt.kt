/*
 * Draws the accept-terms screen in Compose: a close button in the top bar, a scrolling block with
 * a title, an HTML description and an optional version caption, and a primary button pinned below
 * it. The texts come from the config's remote config. The only value read from uiState is the
 * progress flag shown on the button. Notices from the flow are collected while the screen is
 * composed and handed to a controller, which shows them through the Scaffold's snackbar host. User
 * actions leave the screen only through the two callbacks.
 */
@file:JvmName("AcceptTermsScreenKt")

package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import html.HtmlText
import kotlinx.coroutines.flow.Flow
import notice.NoticeSnackbarHost
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeController
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.kassa.payments.api.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
fun AcceptTermsScreen(
    uiState: AcceptTermsUiState.Content,
    notices: Flow<NoticeEvent>,
    config: Config,
    onSecondaryAction: () -> Unit,
    onPrimaryAction: () -> Unit
) {
    // May be null; each text read from it below then falls back to an empty string, and so does
    // any single null field.
    val remoteConfig = config.remoteConfig

    // Both are remembered, so the same host state and controller survive recomposition. The
    // controller wraps this host state, and NoticeSnackbarHost receives the pair, so notice
    // handling and snackbar rendering share one host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = remember { NoticeController(snackbarHostState) }

    // Every incoming notice is shown through this screen's snackbar host
    LaunchedEffect(notices, noticeController) {
        // Collection restarts if either key changes, for example when a new flow instance is
        // passed. Each event is invoked with the controller, which decides how to display it.
        notices.collect { event -> event(noticeController) }
    }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onSecondaryAction
            )
        },
        snackbarHost = {
            NoticeSnackbarHost(snackbarHostState, noticeController)
        },
        backgroundColor = ThemeAccessors.colors.background.default
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // weight(1f) gives this column all the height the button leaves, so long text scrolls
            // inside it while the button stays visible at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = remoteConfig?.acceptTermsScreenTitle.orEmpty(),
                    modifier = Modifier.padding(horizontal = ThemeAccessors.dimens.spaceM),
                    style = ThemeAccessors.textStyle.title2
                )

                HtmlText(
                    modifier = Modifier.padding(
                        start = ThemeAccessors.dimens.spaceM,
                        top = ThemeAccessors.dimens.spaceM,
                        end = ThemeAccessors.dimens.spaceM
                    ),
                    text = remoteConfig?.acceptTermsScreenDescription.orEmpty(),
                    style = ThemeAccessors.textStyle.body.copy(color = ThemeAccessors.colors.type.secondary)
                )

                // The caption appears only when the config holds a non-null
                // partnerCardsSdkVersion, formatted into the auth_sdk_version string.
                config.partnerCardsSdkVersion?.let { partnerCardsSdkVersion ->
                    Text(
                        text = stringResource(R.string.auth_sdk_version, partnerCardsSdkVersion),
                        modifier = Modifier.padding(
                            start = ThemeAccessors.dimens.spaceM,
                            top = ThemeAccessors.dimens.spaceS,
                            end = ThemeAccessors.dimens.spaceM
                        ),
                        color = ThemeAccessors.colors.type.ghost,
                        style = ThemeAccessors.textStyle.caption1
                    )
                }
            }

            // Shows progress while uiState.isProgress is true. This button calls onPrimaryAction,
            // while the close icon in the top bar calls onSecondaryAction.
            PrimaryButton(
                text = remoteConfig?.acceptTermsScreenActionText.orEmpty(),
                modifier = Modifier
                    .padding(
                        start = ThemeAccessors.dimens.spaceM,
                        top = ThemeAccessors.dimens.spaceL,
                        end = ThemeAccessors.dimens.spaceM,
                        bottom = ThemeAccessors.dimens.spaceM
                    )
                    .fillMaxWidth(),
                progress = uiState.isProgress,
                onClick = onPrimaryAction
            )
        }
    }
}
