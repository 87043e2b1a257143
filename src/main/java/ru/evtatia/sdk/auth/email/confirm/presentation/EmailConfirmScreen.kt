/*
 * Renders the screen where the user types the code sent to their email and confirms it.
 * EmailConfirmScreen keeps one remembered SnackbarHostState, shows each notice from the incoming
 * flow through it, and draws the top bar. It draws form content only for the Content state, by
 * handing that state to ContentState. ContentState stacks the title, the email block, the code
 * field, the resend timer, an optional forgot button, an optional checkbox and a bottom confirm
 * button. Every user action leaves through a callback, and which parts appear depends on
 * productType, ProcessType and contentsHeader.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import appbar.TopBar
import blocks.MailBlock
import controls.Checkbox
import effects.CollectFlow
import kotlinx.coroutines.flow.Flow
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.auth.ui.compose.ResendTimerButton
import ru.evtatia.sdk.auth.ui.compose.TopBarHelpItem
import ru.evtatia.sdk.guiCompose.theme.Theme
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController as rememberNoticeService
import ru.evtatia.sdk.kassa.payments.api.ActionButton
import ru.evtatia.sdk.kassa.payments.api.ResendButton
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import views.TextInput

/**
 * Email confirmation screen: top bar, host for incoming notices and the content of the current state.
 */
@Composable
fun EmailConfirmScreen(
    state: EmailConfirmUiState,
    notices: Flow<Notice>,
    contentsHeader: Boolean,
    config: RemoteConfig?,
    type: ProcessType,
    productType: Config.ProductType,
    onOtherEmailClick: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onCheckboxChanged: (Boolean) -> Unit,
    onRetryClick: () -> Unit,
    onNextClick: () -> Unit,
    onHelpClick: () -> Unit,
    onForgotClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // The host state is remembered so it survives recomposition. The same instance goes to the
    // notice controller and to NoticeHost below, so notices shown through the controller appear in
    // that host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each notice emitted by the flow is shown by calling its own show method with the remembered
    // notice controller.
    CollectFlow(notices) { notice ->
        notice.show(noticeService)
    }

    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            TopBar(
                state = state,
                productType = productType,
                onBackClick = onBackClick,
                onHelpClick = onHelpClick
            )
        },
        // notices are shown through the screen's own host state, not the scaffold's one
        snackbarHost = { NoticeHost(snackbarHostState, noticeService) },
        backgroundColor = Theme.colors.background.main,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Init draws nothing inside the box, so only the top bar is visible. Its help item is
            // also hidden, because the local TopBar shows it only for Content.
            when (state) {
                is EmailConfirmUiState.Init -> Unit
                is EmailConfirmUiState.Content -> {
                    ContentState(
                        state = state,
                        contentsHeader = contentsHeader,
                        config = config,
                        type = type,
                        productType = productType,
                        onOtherEmailClick = onOtherEmailClick,
                        onCheckboxChanged = onCheckboxChanged,
                        onCodeChanged = onCodeChanged,
                        onRetryClick = onRetryClick,
                        onNextClick = onNextClick,
                        onForgotClick = onForgotClick
                    )
                }
            }
        }
    }
}

/**
 * Lays out the form in a scrolling column and emits ProgressIndicator after it. In the surrounding
 * Box this places the indicator above the form while state.isProgress is true.
 */
@Composable
private fun ContentState(
    state: EmailConfirmUiState.Content,
    contentsHeader: Boolean,
    config: RemoteConfig?,
    type: ProcessType,
    productType: Config.ProductType,
    onOtherEmailClick: () -> Unit,
    onCheckboxChanged: (Boolean) -> Unit,
    onCodeChanged: (String) -> Unit,
    onRetryClick: () -> Unit,
    onNextClick: () -> Unit,
    onForgotClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Column {
            TitleText(config = config)
            // The email description, the address block and the other-email link appear only for
            // WEBBANKIR outside password recovery. The checkbox below uses the same condition.
            if (productType == Config.ProductType.WEBBANKIR && type != ProcessType.PASSWORD_RECOVERY) {
                EmailInfo(
                    state = state,
                    config = config,
                    email = state.email,
                    onOtherEmailClick = onOtherEmailClick
                )
            }
            // The field is disabled while a request is in progress. state.failure is passed as the
            // caption text under the field.
            InputView(
                code = state.confirmCode,
                processType = type,
                config = config,
                email = state.email,
                caption = state.failure,
                enabled = state.isProgress.not(),
                onCodeChanged = onCodeChanged
            )
            // Passes, by position, the action text, the timer text, the time from which a resend
            // is allowed, the enabled flag and the click handler. The button is disabled during
            // progress.
            ResendTimerButton(
                Modifier.padding(
                    start = Theme.dimens.spaceS,
                    top = Theme.dimens.spaceM,
                    end = Theme.dimens.spaceS
                ),
                R.string.auth_email_confirm_retry_action_text,
                R.string.auth_email_confirm_retry_timer_text,
                state.nextAvailableFrom,
                state.isProgress.not(),
                onRetryClick
            )
            // All three conditions must hold. For example, a non-WEBBANKIR CHANGE_EMAIL flow with
            // contentsHeader false shows no forgot button, and a WEBBANKIR flow never shows it.
            if (productType != Config.ProductType.WEBBANKIR && type == ProcessType.CHANGE_EMAIL && contentsHeader) {
                ResendButton(
                    text = stringResource(R.string.auth_email_confirm_forgot),
                    modifier = Modifier.padding(
                        start = Theme.dimens.spaceS,
                        top = Theme.dimens.spaceM,
                        end = Theme.dimens.spaceS
                    ),
                    onClick = onForgotClick
                )
            }
            if (productType == Config.ProductType.WEBBANKIR && type != ProcessType.PASSWORD_RECOVERY) {
                // The checkbox starts checked and keeps its value locally; onCheckboxChanged is
                // not told about the initial true. The handler flips the local value and then
                // reports it, so the first tap reports false and the second reports true.
                val isChecked = remember { mutableStateOf(true) }
                Checkbox(
                    text = config?.emailConfirmOffersTitle ?: "",
                    modifier = Modifier.padding(
                        top = Theme.dimens.spaceS
                    ),
                    isChecked = isChecked.value,
                    enabled = state.isProgress.not(),
                    style = Theme.typography.caption,
                    onCheckboxChange = {
                        isChecked.value = !isChecked.value
                        onCheckboxChanged(isChecked.value)
                    }
                )
            }
        }
        ConfirmButton(
            enabled = state.isConfirmEnabled,
            isProgress = state.isProgress,
            onNextClick = onNextClick
        )
    }
    // Driven only by state.isProgress, the same flag that disables the inputs and buttons above.
    ProgressIndicator(state.isProgress)
}

/**
 * This private overload shares its name with the imported appbar TopBar. The call inside matches
 * the imported one through its named parameters title, onLeftButtonClick and right.
 */
@Composable
private fun TopBar(
    state: EmailConfirmUiState,
    productType: Config.ProductType,
    onBackClick: () -> Unit,
    onHelpClick: () -> Unit,
) {
    TopBar(
        title = "",
        onLeftButtonClick = onBackClick,
        right = {
            if (state is EmailConfirmUiState.Content && productType != Config.ProductType.WEBBANKIR) {
                // Shown only for Content and non-WEBBANKIR products, and disabled while a request
                // is in progress.
                TopBarHelpItem(onHelpClick, state.isProgress.not())
            }
        }
    )
}

@Composable
private fun InputView(
    code: String,
    processType: ProcessType,
    config: RemoteConfig?,
    email: String,
    caption: String?,
    enabled: Boolean,
    onCodeChanged: (String) -> Unit
) {
    // The remembered state has no key, so code is read only on first composition. Later changes to
    // state.confirmCode do not replace the typed text. Each edit updates the local text before
    // calling onCodeChanged, so the callback gets the new value.
    var text by remember { mutableStateOf(code) }
    TextInput(
        text = text,
        onTextChanged = { newText ->
            text = newText
            onCodeChanged(text)
        },
        modifier = Modifier
            .padding(top = Theme.dimens.spaceL)
            .padding(horizontal = Theme.dimens.spaceM),
        label = when (processType) {
            // Password recovery always uses the bundled label, formatted with the email. Other
            // process types prefer the remote config label and fall back to the same bundled
            // string when config or its label is null.
            ProcessType.PASSWORD_RECOVERY -> stringResource(
                R.string.auth_email_confirm_label,
                email
            )

            else -> config?.emailConfirmLabel
                ?: stringResource(R.string.auth_email_confirm_label, email)
        },
        caption = caption,
        enabled = enabled,
        autoFocus = true
    )
}

/**
 * Uses the remote config title when present, otherwise the bundled screen title.
 */
@Composable
private fun TitleText(
    config: RemoteConfig?
) {
    Text(
        text = config?.emailConfirmScreenTitle ?: stringResource(id = R.string.auth_email_confirm_screen_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Theme.dimens.spaceM),
        style = Theme.typography.title
    )
}

@Composable
private fun EmailInfo(
    state: EmailConfirmUiState.Content,
    config: RemoteConfig?,
    email: String,
    onOtherEmailClick: () -> Unit
) {
    // With no config this text, and the link text below, fall back to an empty string. An empty
    // link text gives the clickable area no visible content.
    Text(
        text = config?.emailConfirmScreenDescription ?: "",
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Theme.dimens.spaceL)
            .padding(horizontal = Theme.dimens.spaceM),
        color = Theme.colors.text.secondary,
        style = Theme.typography.body
    )
    // Shows the address being confirmed, with the contact icon.
    MailBlock(email, icon = painterResource(R.drawable.ic_contact_l))
    // Acts as a link styled text. It is clickable with a button role and disabled while a request
    // is in progress.
    Text(
        text = config?.emailConfirmScreenOtherEmailTitle ?: "",
        modifier = Modifier
            .padding(
                start = Theme.dimens.spaceM,
                top = Theme.dimens.spaceS,
                end = Theme.dimens.spaceM
            )
            .clickable(
                enabled = state.isProgress.not(),
                role = Role.Button,
                onClick = onOtherEmailClick
            ),
        color = Theme.colors.brand.text.link,
        style = Theme.typography.bodyMedium
    )
}

/**
 * Declared on ColumnScope so it can give the spacer a weight inside ContentState's outer column.
 * Its enabled flag comes from state.isConfirmEnabled, kept separate from the progress flag.
 */
@Composable
private fun ColumnScope.ConfirmButton(
    enabled: Boolean,
    isProgress: Boolean,
    onNextClick: () -> Unit,
) {
    // pushes the button to the bottom of the column
    Spacer(Modifier.weight(1f))
    // Takes both flags, so during a request it gets the progress flag while enabled still follows
    // state.isConfirmEnabled.
    ActionButton(
        text = stringResource(R.string.auth_email_confirm_action_text),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Theme.dimens.spaceM),
        isProgress = isProgress,
        enabled = enabled,
        onClick = onNextClick
    )
}
