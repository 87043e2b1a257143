/*
 * Shows the password entry screen and keeps the typed password and the eye's visibility in its own
 * saveable state. Each keystroke updates that local copy and is also reported through
 * onPasswordChanged. The submit button sends the local copy through onAction. The store's
 * isProgress flag locks the field and the recovery action and puts the submit button into
 * progress. Events from alerts go through a notice controller into the Scaffold's snackbar host.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import effects.ObserveLifecycle
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.ui.compose.PasswordInputView
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.kassa.payments.api.FlatButton
import ru.evtatia.sdk.kassa.payments.api.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

/**
 * The password entry screen: the account's login (when the server named the account), the password field with
 * its eye, the action that submits the typed password, and the way to recover a forgotten one. The remote
 * config's title replaces the screen's own; notices arrive through [alerts].
 */
@Composable
internal fun PasswordEnterScreen(
    uiState: PasswordEnterUiState.Content,
    alerts: Channel<NoticeEvent>,
    remoteConfig: RemoteConfig?,
    isForceLogin: Boolean,
    processType: ProcessType,
    productType: Config.ProductType,
    account: Account?,
    showServices: Boolean,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    onPasswordRecovery: () -> Unit,
    onPasswordChanged: (String) -> Unit,
    onAction: (String) -> Unit,
) {
    // Remembered so that recomposition keeps the same instance, because the controller and
    // NoticeHost must share it to show the same notices.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberNoticeController(snackbarHostState)
    // Each NoticeEvent taken from alerts is shown through noticeController, which places it in the
    // snackbar host below.
    alerts.ObserveLifecycle { it.show(noticeController) }
    // Seeded from uiState.password only when first composed. After that, rememberSaveable keeps
    // the local value across recomposition and recreation, so later changes to uiState.password do
    // not overwrite what the user typed.
    var password by rememberSaveable { mutableStateOf(uiState.password) }
    // The password starts hidden, and each tap on the eye flips it. The flag is saved across
    // recreation.
    var visible by rememberSaveable { mutableStateOf(false) }

    // imePadding shrinks the content above the software keyboard, so the pinned submit button
    // stays visible while typing.
    Scaffold(
        modifier = Modifier.imePadding(),
        // A forced login can't go back to another way of signing in.
        topBar = { TopBar(title = "", navigationIcon = if (isForceLogin) null else backIcon(), onNavigationClick = onBack) },
        snackbarHost = { NoticeHost(snackbarHostState, noticeController) },
        backgroundColor = ThemeAccessors.colors.background,
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // weight(1f) gives this scrolling column all the height left over after the submit
            // button. Only the title, login, field and recovery action scroll, and the button
            // stays at the bottom.
            Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                // A non-null remote title wins. Otherwise the bundled string is used.
                Text(
                    text = remoteConfig?.loginPasswordTitle ?: stringResource(R.string.auth_password_enter_screen_title),
                    modifier = Modifier.padding(horizontal = ThemeAccessors.dimens.spaceM),
                    style = ThemeAccessors.textStyle.title,
                )
                // The login line appears only when an account was given. With a null account, the
                // password field follows the title directly.
                account?.let {
                    Text(
                        text = it.login,
                        modifier = Modifier.padding(start = ThemeAccessors.dimens.spaceM, top = ThemeAccessors.dimens.spaceS, end = ThemeAccessors.dimens.spaceM),
                        style = ThemeAccessors.textStyle.body,
                        color = ThemeAccessors.colors.secondaryText,
                    )
                }
                // The field is disabled while a check is in progress. On change, local state is
                // set first, then the callback reports the same text.
                PasswordInputView(
                    value = password,
                    modifier = Modifier.fillMaxWidth().padding(ThemeAccessors.dimens.spaceM),
                    title = stringResource(R.string.auth_password_enter_input_label),
                    isEnabled = !uiState.isProgress,
                    isPasswordVisible = visible,
                    onValueChange = {
                        password = it
                        onPasswordChanged(it)
                    },
                    onClick = { visible = !visible },
                )
                // Recovery is disabled during progress, so the user can't leave mid-check.
                FlatButton(
                    text = stringResource(R.string.auth_password_enter_recovery_action),
                    modifier = Modifier.padding(horizontal = ThemeAccessors.dimens.spaceS),
                    enabled = !uiState.isProgress,
                    onClick = onPasswordRecovery,
                )
            }
            // Enabled depends only on the local text. For example, "" disables it and "a" enables
            // it, whatever isProgress says. isProgress only switches the button's look. The click
            // sends the local password, not uiState.password.
            PrimaryButton(
                text = stringResource(R.string.auth_password_enter_action_text),
                modifier = Modifier.fillMaxWidth().padding(ThemeAccessors.dimens.spaceM),
                enabled = password.isNotEmpty(),
                isProgress = uiState.isProgress,
                onClick = { onAction(password) },
            )
        }
    }
}

/**
 * A composable wrapper because painterResource must be called inside composition.
 */
@Composable
private fun backIcon() = androidx.compose.ui.res.painterResource(R.drawable.ic_back_m)
