/*
 * Renders the email entry step of authentication: a top bar with a back action, a title block, a
 * single-line email input and a progress button pinned below the scrolling area. Notices arriving
 * on the action flow are shown as snackbars through a remembered controller. The screen keeps the
 * typed text in its own state and passes each edit up, while progress, validity and error come
 * back through the content state. The withSubtitle flag chooses between remote config texts and
 * bundled string resources.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import effects.ObserveFlow
import kotlinx.coroutines.flow.Flow
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.kassa.payments.api.ProgressButton
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import widgets.TextInput

/**
 * While content.isProgress is true the input is disabled and the button shows progress. The button
 * is clickable only when content.emailIsValid is true, so validation must happen in the caller's
 * handling of onEmailChange.
 */
@Composable
internal fun EmailEnterScreen(
    content: EmailEnterUiState.Content,
    actionFlow: Flow<NoticeEvent>,
    config: Config,
    remoteConfig: RemoteConfig?,
    withSubtitle: Boolean,
    initialEmail: String? = null,
    onEmailChange: (String) -> Unit,
    onNavigateBack: () -> Unit,
    onAction: () -> Unit
) {
    // Both are remembered so they survive recomposition. The same controller is passed to
    // NoticeHost, which lets notices from the flow reach this screen's snackbar host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberNoticeController(snackbarHostState)
    // Every notice from the flow is shown through the screen's snackbar host
    ObserveFlow(actionFlow) { notice: NoticeEvent -> notice.show(noticeController) }

    // The remember has no key, so initialEmail seeds the field only on first composition and later
    // values of it are ignored. A null value starts the field empty.
    val email = remember { mutableStateOf(initialEmail ?: "") }

    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            TopBar(
                title = "",
                onNavigationClick = onNavigateBack
            )
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeController)
        },
        backgroundColor = ThemeAccessors.colors.background
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // The weight of 1f gives this column all the height left after the button, so only the
            // title and input scroll. The button stays at the bottom and, with the imePadding on
            // the Scaffold, is lifted above the keyboard.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                TitleBlock(
                    config = config,
                    remoteConfig = remoteConfig,
                    withSubtitle = withSubtitle
                )

                TextInput(
                    value = email.value,
                    onValueChange = { newEmail ->
                        email.value = newEmail
                        onEmailChange(newEmail)
                    },
                    modifier = Modifier.padding(
                        start = ThemeAccessors.dimens.contentPadding,
                        top = ThemeAccessors.dimens.contentPadding,
                        end = ThemeAccessors.dimens.contentPadding
                    ),
                    label = stringResource(R.string.auth_email_enter_input_label),
                    hint = stringResource(R.string.auth_email_enter_input_hint),
                    enabled = !content.isProgress,
                    error = content.error,
                    singleLine = true
                )
            }

            // The action label follows the same source as the title block. If remoteConfig is null
            // or has no action text, the label is empty.
            val actionText = if (withSubtitle) {
                remoteConfig?.emailEnterActionText ?: ""
            } else {
                stringResource(R.string.auth_email_enter_action_text)
            }

            ProgressButton(
                text = actionText,
                modifier = Modifier
                    .padding(
                        start = ThemeAccessors.dimens.contentPadding,
                        top = ThemeAccessors.dimens.blockSpacing,
                        end = ThemeAccessors.dimens.contentPadding,
                        bottom = ThemeAccessors.dimens.contentPadding
                    )
                    .fillMaxWidth(),
                progress = content.isProgress,
                enabled = content.emailIsValid,
                onClick = onAction
            )
        }
    }
}

/**
 * Draws a title and a secondary-coloured body text with matching padding. With withSubtitle, both
 * texts come from remote config and are blank when it is missing; otherwise they come from
 * resources.
 */
@Composable
private fun TitleBlock(
    config: Config,
    remoteConfig: RemoteConfig?,
    withSubtitle: Boolean
) {
    if (withSubtitle) {
        Text(
            remoteConfig?.emailEnterScreenTitle ?: "",
            modifier = Modifier.padding(horizontal = ThemeAccessors.dimens.contentPadding),
            style = ThemeAccessors.typography.title
        )
        Text(
            remoteConfig?.emailEnterScreenSubtitle ?: "",
            modifier = Modifier.padding(
                start = ThemeAccessors.dimens.contentPadding,
                top = ThemeAccessors.dimens.blockSpacing,
                end = ThemeAccessors.dimens.contentPadding
            ),
            color = ThemeAccessors.colors.textSecondary,
            style = ThemeAccessors.typography.body
        )
    } else {
        Text(
            stringResource(R.string.auth_email_enter_screen_title),
            modifier = Modifier.padding(horizontal = ThemeAccessors.dimens.contentPadding),
            style = ThemeAccessors.typography.title
        )
        Text(
            stringResource(
                when (config.emailFillingReason) {
                    Config.EmailFillingReason.UPGRADE_STATUS -> R.string.auth_email_enter_info_upgrade_status_reason
                    Config.EmailFillingReason.STATEMENTS -> R.string.auth_email_enter_info_statements_reason
                    null -> R.string.auth_email_enter_info_other_reason
                }
            ),
            modifier = Modifier.padding(
                start = ThemeAccessors.dimens.contentPadding,
                top = ThemeAccessors.dimens.blockSpacing,
                end = ThemeAccessors.dimens.contentPadding
            ),
            color = ThemeAccessors.colors.textSecondary,
            style = ThemeAccessors.typography.body
        )
    }
}
