package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import app.shared.t_2
import kotlinx.coroutines.flow.Flow
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

/** What the account choice shows: the route's accounts (the screen has no state of its own beyond them). */
sealed interface SelectAccountUiState {
    data object Content : SelectAccountUiState
}

/** A row of the account list: an account found for the user, or the row that makes a new one. */
sealed class SelectAccountItem {
    data object NewAccount : SelectAccountItem()
}

/** The note above the list that a new account can be made instead. */
@Composable
internal fun NewAccountInformer() {
    Text(
        text = stringResource(R.string.auth_select_account_new_account_informer),
        modifier = Modifier.padding(ThemeAccessors.dimens.spaceM),
        style = ThemeAccessors.textStyle.caption1,
        color = ThemeAccessors.colors.secondaryText,
    )
}

/**
 * The account choice: a title, the accounts found (each with its login, and its phone when services are shown)
 * and a last row that makes a new account; a tap on an account signs in to it.
 */
@Composable
internal fun SelectAccountUiState.Content.SelectAccountScreen(
    notices: Flow<NoticeEvent>,
    processType: ProcessType,
    productType: Config.ProductType,
    remoteConfig: RemoteConfig?,
    accounts: List<Account>,
    showServices: Boolean,
    showNewAccountInformer: Boolean,
    onBack: () -> Unit,
    onCreateNewAccount: () -> Unit,
    onSelectAccount: (Account) -> Unit,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberNoticeController(snackbarHostState)
    t_2.j0(notices) { it.show(noticeController) }
    val items = remember(accounts, showServices) { accounts.map { AccountItem(it, showServices) } + SelectAccountItem.NewAccount }
    Scaffold(
        topBar = { TopBar(title = "", onNavigationClick = onBack) },
        snackbarHost = { NoticeHost(snackbarHostState, noticeController) },
        backgroundColor = ThemeAccessors.colors.background,
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            Text(
                text = stringResource(R.string.auth_select_account_title),
                modifier = Modifier.padding(horizontal = ThemeAccessors.dimens.spaceM),
                style = ThemeAccessors.textStyle.title,
            )
            if (showNewAccountInformer) InformerLambda()
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                items(items) { item ->
                    when (item) {
                        is AccountItem -> AccountRow(item) { onSelectAccount(item.account) }
                        SelectAccountItem.NewAccount -> Row(stringResource(R.string.auth_select_account_new_account), null, onCreateNewAccount)
                    }
                    Divider(color = ThemeAccessors.colors.divider)
                }
            }
        }
    }
}

@Composable
private fun AccountRow(item: AccountItem, onClick: () -> Unit) =
    Row(item.account.login, item.account.phone?.takeIf { item.showServices }, onClick)

@Composable
private fun Row(title: String, subtitle: String?, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = ThemeAccessors.dimens.spaceM, vertical = ThemeAccessors.dimens.spaceS)
    ) {
        Text(text = title, style = ThemeAccessors.textStyle.body)
        subtitle?.let { Text(text = it, style = ThemeAccessors.textStyle.caption1, color = ThemeAccessors.colors.secondaryText) }
    }
}
