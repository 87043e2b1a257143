/*
 * Draws the phone-confirmation screen in Compose: a top bar, a digit-code input, an optional error
 * line, a phone description, an optional "forgot" button and a resend button with a timer.
 * PhoneConfirmScreen owns the snackbar, notice controller and scroll state. It passes the scroll
 * state down to ContentState, so scrolling the form also drives the top bar's elevation. Notices
 * arrive as a Flow and are pushed into the controller, while every user action goes out through
 * the callbacks. While Content.isProgress is true, the code cell and resend button are disabled
 * and a progress indicator is shown.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.coroutines.flow.Flow
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.CollectAsEffect
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.auth.ui.compose.ResendTimerButton
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.form.DigitFields as FormFields
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.kassa.payments.api.FlatButton as RouteScreenInvoker

/**
 * Provides screen for phone confirmation
 */
@Composable
fun PhoneConfirmScreen(
    state: PhoneConfirmUiState,
    notices: Flow<NoticeEvent>,
    type: ProcessType,
    productType: Config.ProductType,
    onBack: () -> Unit,
    onResend: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onHelp: () -> Unit,
    onForgot: () -> Unit,
) {
    // Kept in remember so that queued or visible snackbars survive recomposition; a fresh instance
    // on each pass would drop them.
    val snackbarHostState = remember { SnackbarHostState() }
    // The controller and NoticeHost below must share this one SnackbarHostState, or dispatched
    // notices would not reach the displayed host.
    val noticeController = rememberNoticeController(snackbarHostState)
    // Created here rather than in ContentState because the same state feeds both the scrolling
    // column and the isScrolled flag.
    val scrollState = rememberScrollState()
    // Top bar gets elevated once the content is scrolled
    val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }
    // Each NoticeEvent from the flow is handed to the controller, which decides how to show it
    // through the snackbar host.
    CollectAsEffect(notices) { event -> event.dispatch(noticeController) }
    // systemBarsPadding keeps the top bar and snackbar clear of the status and navigation bars.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBar(
                onNavigationClick = onBack,
                actions = { PhoneConfirmTopBarContent(productType, state, onHelp) },
                isElevated = isScrolled,
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, noticeController) },
        backgroundColor = ThemeAccessors.getColors().background,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center,
        ) {
            // In Init nothing is placed in the box; only Content produces the form.
            when (state) {
                is PhoneConfirmUiState.Init -> {
                }

                is PhoneConfirmUiState.Content -> {
                    // The state is smart-cast to Content here, so ContentState reads its fields
                    // without further checks.
                    ContentState(
                        scrollState = scrollState,
                        content = state,
                        type = type,
                        onCodeChanged = onCodeChanged,
                        onResend = onResend,
                        onForgot = onForgot,
                    )
                }
            }
        }
    }
}

/**
 * Single-line heading at the top of the form, centred and drawn in the primary text colour.
 */
@Composable
private fun TitleText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("PhoneConfirmTestTags.titleText"),
        color = ThemeAccessors.getColors().type.primary,
        textAlign = TextAlign.Center,
        style = ThemeAccessors.getTextStyle().title
    )
}

/**
 * Shows the phone-based description below the code, capped at two lines with an ellipsis.
 */
@Composable
private fun DescriptionText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = ThemeAccessors.getDimens().spaceS)
            .testTag("PhoneConfirmTestTags.descriptionText"),
        color = ThemeAccessors.getColors().type.secondary,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = ThemeAccessors.getTextStyle().body
    )
}

/**
 * Null means no error, and then nothing is emitted, so no space is reserved under the code cell.
 */
@Composable
private fun CodeErrorText(text: String?) {
    if (text != null) {
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ThemeAccessors.getDimens().spaceXS)
                .testTag("PhoneConfirmTestTags.codeErrorText"),
            color = ThemeAccessors.getColors().type.alert,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = ThemeAccessors.getTextStyle().caption
        )
    }
}

/**
 * Lays out the form inside a scrollable column and places the progress indicator as a sibling in
 * the caller's centred Box, so it draws on top of the form.
 */
@Composable
private fun ContentState(
    scrollState: ScrollState,
    content: PhoneConfirmUiState.Content,
    type: ProcessType,
    onCodeChanged: (String) -> Unit,
    onResend: () -> Unit,
    onForgot: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = ThemeAccessors.getDimens().spaceM),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Grouping the upper elements in their own Column makes the outer SpaceBetween arrangement
        // treat them as one block, with the resend button as the second block.
        Column {
            TitleText(stringResource(id = R.string.auth_phone_confirm_title))

            // Arguments are positional: current code, modifier, code length, enabled flag and
            // change callback; the enabled flag is false while a request is in progress, to block
            // edits.
            FormFields.digitCell(
                content.confirmCode,
                Modifier
                    .padding(top = ThemeAccessors.getDimens().spaceL)
                    .testTag("PhoneConfirmTestTags.smsCodeInput"),
                content.codeLength,
                !content.isProgress,
                { onCodeChanged(it) },
            )

            // Error text
            CodeErrorText(content.failure)

            // Description
            content.phone?.let {
                // The phone string fills the format argument of the description resource; if phone
                // is null, the whole description is skipped.
                DescriptionText(stringResource(id = R.string.auth_phone_confirm_description, it))
            }
            // The forgot action is offered only when the process type is CHANGE_EMAIL; for every
            // other type it is absent.
            if (type == ProcessType.CHANGE_EMAIL) {
                // RouteScreenInvoker is an alias of FlatButton; it is centred under the
                // description and invokes onForgot.
                RouteScreenInvoker(
                    text = stringResource(id = R.string.auth_phone_confirm_forgot),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(
                            start = ThemeAccessors.getDimens().spaceM,
                            top = ThemeAccessors.getDimens().spaceM,
                            end = ThemeAccessors.getDimens().spaceM,
                        )
                        .testTag("PhoneConfirmTestTags.forgotButton"),
                    onClick = onForgot
                )
            }
        }

        // Send again
        ResendTimerButton(
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = ThemeAccessors.getDimens().spaceM)
                .testTag("PhoneConfirmTestTags.resendSmsButton"),
            R.string.auth_phone_confirm_retry_action_text,
            R.string.auth_phone_confirm_retry_timer_text,
            content.nextAvailableFrom,
            !content.isProgress,
            onResend
        )
    }

    // Drawn after the column, so it stacks above the form in the parent Box and is shown according
    // to content.isProgress.
    ProgressIndicator(content.isProgress)
}
