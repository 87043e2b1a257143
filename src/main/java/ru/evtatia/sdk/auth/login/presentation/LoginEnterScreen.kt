/*
 * Renders the login entry screen: a top bar whose back click calls onAction, a notice host fed by
 * the errorHolder flow, and, for the Content state, a login text field above a primary button.
 * Edits to the field are kept in local state and also forwarded through onLoginChange. The
 * button's enabled and progress flags come only from the incoming state, so the button enables
 * only once the caller feeds the edited login back. The Init state shows an empty body.
 */
package ru.evtatia.sdk.auth.login.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import widgets.TextInput as TextInputField
import effects.ObserveLifecycle
import kotlinx.coroutines.flow.Flow
import navigation.TopNavBar
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.kassa.payments.api.PrimaryButton

@Composable
internal fun LoginEnterScreen(
    state: LoginEnterUiState,
    errorHolder: Flow<NoticeEvent>,
    onAction: () -> Unit,
    onLoginChange: (String) -> Unit,
    onSecondAction: () -> Unit,
) {
    // The host state is remembered so queued snackbars survive recomposition, and the same
    // instance is shared by the notice controller and NoticeHost.
    val snackbarHostState = remember { SnackbarHostState() }
    val notice = rememberNoticeController(snackbarHostState)
    // Every event from the flow is shown through the notice host
    errorHolder.ObserveLifecycle { event -> event.dispatch(notice) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopNavBar(
                title = stringResource(id = R.string.auth_login_enter_screen_title),
                onBackClicked = onAction
            )
        },
        snackbarHost = { NoticeHost(snackbarHostState, notice) },
        backgroundColor = ThemeAccessors.colors.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Init draws nothing inside the padded column, so only the top bar and snackbar host
            // are visible.
            when (state) {
                is LoginEnterUiState.Content -> ContentState(
                    scope = this,
                    content = state,
                    onLoginChange = onLoginChange,
                    onAction = onSecondAction,
                )
                is LoginEnterUiState.Init -> {}
            }
        }
    }
}

/**
 * Receives the parent ColumnScope because weight is only available inside a Column.
 */
@Composable
private fun ContentState(
    scope: ColumnScope,
    content: LoginEnterUiState.Content,
    onLoginChange: (String) -> Unit,
    onAction: () -> Unit,
) {
    // The key-less remember seeds the field from content.login once, so later state changes with a
    // different login do not overwrite what is typed.
    var login by remember { mutableStateOf(content.login) }
    with(scope) {
        // Weight 1f takes the height left over after the button, so the scrollable input area
        // grows and the button stays below it.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // Input is disabled while a request is in progress; the email keyboard and singleLine
            // suit a one-line login.
            TextInputField(
                value = login,
                onValueChange = { login = it; onLoginChange(it) },
                modifier = Modifier.padding(start = ThemeAccessors.dimens.much, end = ThemeAccessors.dimens.much),
                label = stringResource(R.string.auth_login_enter_input_label),
                enabled = !content.isProgress,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email
                ),
                singleLine = true
            )
        }

        // Enabled is derived from the state's login, not the local field, so an empty login such
        // as the default "" keeps the button disabled.
        PrimaryButton(
            text = stringResource(R.string.auth_login_enter_action_text),
            onClick = onAction,
            modifier = Modifier
                .padding(
                    start = ThemeAccessors.dimens.much,
                    top = ThemeAccessors.dimens.muchMore,
                    end = ThemeAccessors.dimens.much,
                    bottom = ThemeAccessors.dimens.much
                )
                .fillMaxWidth(),
            isProgress = content.isProgress,
            enabled = content.login.isNotEmpty()
        )
    }
}
