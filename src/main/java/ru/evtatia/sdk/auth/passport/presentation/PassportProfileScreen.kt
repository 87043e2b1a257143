/*
 * Renders a passport profile screen from a UI state that is either in progress, has content or has
 * failed. A Scaffold holds a back-navigating top bar and a snackbar-backed notice host, and its
 * body picks a spinner, the profile content or an error view from that state. On the content path,
 * the account's social accounts are merged with the available providers into list items. Avatar,
 * personal data, security and social sections are then stacked in one scrolling column. Every user
 * action leaves through the passed-in callbacks, so the screen keeps only remembered UI objects of
 * its own: the snackbar host, the notice controller and the scroll state.
 */
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.auth.api.account.model.SocialAccount
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.passport.presentation.item.SocialAccountListItem
import ru.evtatia.sdk.auth.passport.presentation.item.SocialAccountResourceManager
import texts.HeadlineText
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import java.util.Locale

/**
 * Stateless entry point: the caller owns the state and the notice flow, and gets every click back
 * through the lambdas.
 */
@Composable
fun PassportProfileScreen(
    state: PassportProfileUiState,
    notices: kotlinx.coroutines.flow.Flow<ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent>,
    availableSocialAccounts: List<OauthServiceProvider>,
    onEmailClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onNameClick: () -> Unit,
    onPasswordClick: () -> Unit,
    onBackClick: () -> Unit,
    onSocialAccountClick: (OauthServiceProvider, Boolean) -> Unit,
    onRetryClick: () -> Unit,
) {
    // Remembered so one SnackbarHostState outlives recompositions; the notice controller and
    // NoticeHost are both built on it, so they work against the same host.
    val snackbarHostState = remember { SnackbarHostState() }
    // The controller made here is the target of each collected notice and is also handed to
    // NoticeHost below.
    val noticeState = ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController(snackbarHostState)
    // shows every incoming notice through the notice state
    app.shared.t_2.j0(notices) { notice -> notice.show(noticeState) }
    // The Scaffold's padding values are applied to the body Box so the content does not sit under
    // the top bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        // top bar with an empty title and back navigation
        topBar = { TopBar("", onBackClick) { ru.evtatia.sdk.guiCompose.views.topbar.TopBarBackButton(onBackClick) } },
        snackbarHost = { ru.evtatia.sdk.guiCompose.views.notice.NoticeHost(snackbarHostState, noticeState) },
        backgroundColor = ThemeAccessors.colors.background,
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // The Content branch gets the four profile callbacks and the social callback, the
            // Error branch gets only the retry callback, and Progress takes no input.
            when (state) {
                is PassportProfileUiState.Progress -> ProgressState()

                is PassportProfileUiState.Content -> ContentState(
                    state = state,
                    availableSocialAccounts = availableSocialAccounts,
                    onEmailClick = onEmailClick,
                    onPhoneClick = onPhoneClick,
                    onNameClick = onNameClick,
                    onPasswordClick = onPasswordClick,
                    onSocialAccountClick = onSocialAccountClick,
                )

                is PassportProfileUiState.Error -> ErrorState(
                    failure = state.failure,
                    onRetry = onRetryClick,
                )
            }
        }
    }
}

@Composable
private fun ContentState(
    state: PassportProfileUiState.Content,
    availableSocialAccounts: List<OauthServiceProvider>,
    onEmailClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onNameClick: () -> Unit,
    onPasswordClick: () -> Unit,
    onSocialAccountClick: (OauthServiceProvider, Boolean) -> Unit,
) {
    val account = state.account
    // This runs on every recomposition of ContentState, because it is not wrapped in remember.
    val socialAccountItems = updateSocialAccounts(
        socialAccounts = account.socialAccounts,
        availableSocialAccounts = availableSocialAccounts,
    )
    // The outer column fills the screen and owns the vertical scroll, so a long social list stays
    // reachable.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Column {
            // The url is nullable, and RemoteImage receives it together with a spinner lambda as
            // its third argument.
            AvatarBlock(avatarUrl = account.avatar.url)
            PersonalInfoBlock(
                account = account,
                onEmailClick = onEmailClick,
                onPhoneClick = onPhoneClick,
                onNameClick = onNameClick,
            )
            // The security section appears only when the password is modifiable.
            if (account.password.modifiable) {
                SecurityBlock(onPasswordClick = onPasswordClick)
            }
            // The whole social section, header included, is left out when no items come back.
            if (socialAccountItems.isNotEmpty()) {
                SocialAccountList(
                    socialAccounts = socialAccountItems,
                    onSocialAccountClick = onSocialAccountClick,
                )
            }
        }
    }
}

/**
 * The ColumnScope receiver is what makes align(Alignment.CenterHorizontally) available here.
 */
@Composable
private fun ColumnScope.AvatarBlock(
    avatarUrl: String?,
) {
    // round avatar image loaded from the url
    RemoteImage(
        avatarUrl,
        Modifier
                .align(Alignment.CenterHorizontally)
                .size(AvatarSize).clip(CircleShape),
        { CircularProgressIndicator() },
    )
}

@Composable
private fun PersonalInfoBlock(
    account: UserAccount,
    onEmailClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onNameClick: () -> Unit,
) {
    // section header
    HeadlineText(
        stringResource(R.string.auth_passport_profile_personal_data)
            .uppercase(Locale.ROOT),
        null,
        0,
    )

    // A row is shown when it is modifiable or has a non-blank title, and it is enabled only when
    // modifiable. For example, modifiable with a null title shows the change prompt; not
    // modifiable with "a@b" shows a disabled row; not modifiable with a blank title hides the row.
    val emailTitle = account.email.title

    if (account.email.modifiable || !emailTitle.isNullOrBlank()) {
        val emailLabel = stringResource(R.string.auth_passport_profile_email)
        // The elvis fallback covers only null, so a non-null blank title on a modifiable email
        // shows as that blank text.
        val emailValue = emailTitle
            ?: stringResource(R.string.auth_passport_profile_email_change)
        FormSelectView(
            title = emailLabel,
            value = emailValue,
            onClick = onEmailClick,
            enabled = account.email.modifiable,
        )
    }

    val phoneTitle = account.phone.title

    // Phone follows the same show and enable rule as email.
    if (account.phone.modifiable || !phoneTitle.isNullOrBlank()) {
        val phoneLabel = stringResource(R.string.auth_passport_profile_phone)
        val phoneValue = phoneTitle
            ?: stringResource(R.string.auth_passport_profile_phone_change)
        FormSelectView(
            title = phoneLabel,
            value = phoneValue,
            onClick = onPhoneClick,
            enabled = account.phone.modifiable,
        )
    }

    val nameTitle = account.displayName.title

    // The display name follows the same rule, with its own change prompt when the title is null.
    if (account.displayName.modifiable || !nameTitle.isNullOrBlank()) {
        val nameLabel = stringResource(R.string.auth_passport_profile_name)
        val nameValue = nameTitle
            ?: stringResource(R.string.auth_passport_profile_name_change)
        FormSelectView(
            title = nameLabel,
            value = nameValue,
            onClick = onNameClick,
            enabled = account.displayName.modifiable,
        )
    }
}

@Composable
private fun SecurityBlock(
    onPasswordClick: () -> Unit,
) {
    // section header
    HeadlineText(
        stringResource(R.string.auth_passport_profile_security)
            .uppercase(Locale.ROOT),
        null,
        0,
    )

    // The password row always shows a fixed change label, never a value from the account.
    FormSelectView(
        title = stringResource(R.string.auth_passport_profile_password),
        value = stringResource(R.string.auth_passport_profile_password_change),
        onClick = onPasswordClick,
    )
}

@Composable
private fun SocialAccountList(
    socialAccounts: List<SocialAccountListItem>,
    onSocialAccountClick: (OauthServiceProvider, Boolean) -> Unit,
) {
    // section header
    HeadlineText(
        stringResource(R.string.auth_passport_profile_social_accounts_title)
            .uppercase(Locale.ROOT),
        null,
        0,
    )

    // forEachIndexed is used so the loop knows the last index when placing dividers.
    socialAccounts.forEachIndexed { index, entry ->
        val title = stringResource(entry.title)
        val icon = painterResource(entry.icon)
        // The click lambda passes the provider and its linked flag, so the caller can tell linking
        // apart from an already linked service.
        val tag = stringResource(entry.tag)
        // list item with the service icon and its link state tag
        SocialAccountRow(
            title,
            null,
            null,
            tag,
            false,
            icon,
            false,
            null,
            null,
            { onSocialAccountClick(entry.oauthService, entry.oauthServiceLinked) },
        )
        // Dividers go only between rows. With 3 items, dividers follow indices 0 and 1 and none
        // follows index 2.
        if (index < socialAccounts.size - 1) {
            PaddingItemDivider(
                paddingStart = 0.dp,
                paddingEnd = 0.dp,
            )
        }
    }
}

@Composable
private fun ProgressState() {
    // The spinner is centered, sized like the avatar, and drawn with the primary text color and a
    // spaceXS stroke.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = ThemeAccessors.dimens.spaceM)
                .size(AvatarSize),
            color = ThemeAccessors.colors.primaryText,
            strokeWidth = ThemeAccessors.dimens.spaceXS,
        )
    }
}

/**
 * The failure text is the message, the drawable comes from the two_fa module's resources, and the
 * retry label calls onRetry.
 */
@Composable
private fun ErrorState(
    failure: String,
    onRetry: () -> Unit,
) {
    // full screen error with a retry action
    ErrorView(
        Modifier.fillMaxSize(),
        painterResource(ru.evtatia.sdk.two_fa.R.drawable.ic_close_m),
        null,
        failure,
        stringResource(R.string.auth_action_try_again),
        true,
        onRetry,
    )
}

private fun updateSocialAccounts(
    socialAccounts: List<SocialAccount>,
    availableSocialAccounts: List<OauthServiceProvider>,
): List<SocialAccountListItem> {
    // The contents and order of the list come entirely from
    // SocialAccountResourceManager.createList. This wrapper only renames its arguments.
    return SocialAccountResourceManager.createList(socialAccounts, availableSocialAccounts)
}
