/*
 * Renders a nickname entry screen from an immutable NicknameUiState.Content plus callbacks, so the
 * caller decides what happens on edit, submit and back. NicknameScreen wraps a scaffold with a
 * back-only top bar and a notice host, and routes errorHolder events into that host. ContentState
 * draws the scrollable title and input above a submit button. Typed text goes up through
 * onNicknameChanged, while the progress flag and the submit-enabled check come down from content.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost as NoticeView
import widgets.TextInput as TextInputField
import effects.ObserveLifecycle
import kotlinx.coroutines.flow.SharedFlow
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.kassa.payments.api.SubmitButton
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarBackButton

/**
 * Upper bound on input length in characters; an edit that would exceed it is dropped whole rather
 * than cut, so a paste reaching 101 characters leaves the field unchanged.
 */
private const val NICKNAME_MAX_LENGTH = 100

@androidx.compose.runtime.Composable
private fun ContentState(
    content: NicknameUiState.Content,
    title: String,
    onNicknameChanged: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // Seeded from content.nickname only on first composition; later changes to content.nickname do
    // not overwrite what the field shows.
    var nickname by remember { mutableStateOf(content.nickname) }

    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the scrollable area the leftover height, keeping the submit button
        // below it.
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = ThemeAccessors.dimens.contentPadding)
                    .testTag("NicknameScreenTestTags.titleText"),
                style = ThemeAccessors.typography.title
            )

            TextInputField(
                value = nickname,
                onValueChange = { newNickname ->
                    if (newNickname.length <= NICKNAME_MAX_LENGTH) {
                        // The local copy updates first so the field shows the edit, then the
                        // caller is told.
                        nickname = newNickname
                        onNicknameChanged(newNickname)
                    }
                },
                label = stringResource(ru.evtatia.sdk.auth.R.string.auth_nickname_input_label),
                enabled = !content.isProgress,
                singleLine = true,
                modifier = Modifier.padding(
                    start = ThemeAccessors.dimens.contentPadding,
                    top = ThemeAccessors.dimens.inputTopPadding,
                    end = ThemeAccessors.dimens.contentPadding,
                    bottom = 0.dp
                ).testTag("NicknameScreenTestTags.nicknameInput")
            )
        }

        // Enabled only when content.nickname is non-empty, which reads the caller's state rather
        // than the local field, so it depends on onNicknameChanged being fed back into content.
        SubmitButton(
            text = stringResource(ru.evtatia.sdk.auth.R.string.auth_nickname_action_text),
            isProgress = content.isProgress,
            onClick = onSubmit,
            modifier = Modifier.padding(
                start = ThemeAccessors.dimens.contentPadding,
                top = ThemeAccessors.dimens.buttonTopPadding,
                end = ThemeAccessors.dimens.contentPadding,
                bottom = ThemeAccessors.dimens.contentPadding
            ).fillMaxWidth().testTag("NicknameScreenTestTags.submitButton"),
            enabled = content.nickname.length > 0
        )
    }
}

@androidx.compose.runtime.Composable
fun NicknameScreen(
    content: NicknameUiState.Content,
    errorHolder: SharedFlow<NoticeEvent>,
    title: String,
    onNicknameChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit
) {
    // The notice controller and the NoticeView in snackbarHost share this SnackbarHostState, so
    // dispatched notices show in this scaffold.
    val snackbarHostState = remember { SnackbarHostState() }
    val notice = rememberNoticeController(snackbarHostState)

    // Each collected NoticeEvent dispatches itself to the notice controller.
    errorHolder.ObserveLifecycle { error ->
        error.dispatch(notice)
    }

    // Top bar title is empty; the navigation click and the back button both call onBack.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(
                title = "",
                onNavigationClick = onBack,
                navigationIcon = { TopBarBackButton(onClick = onBack) }
            )
        },
        snackbarHost = { NoticeView(snackbarHostState, notice) },
        backgroundColor = ThemeAccessors.colors.background,
        content = { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                ContentState(content, title, onNicknameChanged, onSubmit)
            }
        }
    )
}
