/*
 * Renders the screen shown when an OAuth sign-in reports an account that is not connected, and
 * offers to register or to log in another way. The caller supplies the UI state, a flow of
 * notices, the error details, optional remote config, a resource mapper and three click callbacks.
 * Texts come from the remote config when it and the field are present, otherwise from string
 * resources formatted with the service's display name. Notices from the flow are shown in the
 * scaffold's snackbar host. The two bottom buttons show their own progress and are disabled while
 * the other one is in progress.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.Flow
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeController
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost as NoticeView
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

@Composable
internal fun OauthNotFoundScreen(
    content: OauthNotFoundUiState.Content,
    notices: Flow<NoticeEvent>,
    connected: ErrorOauthAccountNotConnected,
    config: RemoteConfig?,
    mapper: ResourceMapper,
    onClose: () -> Unit,
    onRegistrationClick: () -> Unit,
    onLoginClick: () -> Unit,
) {

    // The state is remembered across recompositions, so the controller and the host on the
    // scaffold share one snackbar queue.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberNoticeController(snackbarHostState)
    // Each event from the notices flow is dispatched to the same controller whose snackbar host
    // the scaffold displays.
    ObserveLifecycle(notices) { it.dispatch(noticeController) }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onClose
            )
        },
        snackbarHost = { NoticeView(snackbarHostState, noticeController) },
        backgroundColor = ThemeAccessors.colors.background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // weight(1f) gives the scrolling part only the height the buttons leave, so long text
            // scrolls while both buttons stay pinned at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {

                // The service's display name is used in three places: the title fallback, the
                // input hint and the subtitle fallback.
                val serviceName = mapper.mapServiceProviderToStringName(connected.service)
                val iconServiceRes = getServiceIcon(connected.service)
                // A config of null, or a null field, falls back to the resource string formatted
                // with the service name.
                Text(
                    text = config?.oauthNotFoundTitle
                        ?: stringResource(R.string.auth_oauth_not_found_title, serviceName),
                    style = ThemeAccessors.textStyle.title,
                    modifier = Modifier.padding(horizontal = ThemeAccessors.dimens.spaceM)
                )
                // Only providers with a logo in getServiceIcon get this row; any other provider
                // skips straight to the subtitle.
                if (iconServiceRes != null) {
                    // The phone number is preferred; with no phone it shows the email, and with
                    // neither it shows an empty string.
                    TextInputError(
                        hint = serviceName,
                        text = connected.phone ?: connected.email.orEmpty(),
                        modifier = Modifier.padding(top = ThemeAccessors.dimens.spaceM),
                        icon = painterResource(iconServiceRes),
                        iconShapeType = IconShapeType.CIRCLE
                    )
                }
                Text(
                    text = config?.oauthNotFoundText
                        ?: stringResource(R.string.auth_oauth_not_found_subtitle, serviceName),
                    style = ThemeAccessors.textStyle.body.copy(color = ThemeAccessors.colors.typeSecondary),
                    modifier = Modifier.padding(
                        start = ThemeAccessors.dimens.spaceM,
                        top = ThemeAccessors.dimens.spaceM,
                        end = ThemeAccessors.dimens.spaceM
                    )
                )
            }
            // Registration stays clickable unless login is in progress. For example, with
            // isLoginProgress true and isRegistrationProgress false, this button is inactive
            // without a spinner while the login button spins.
            SubmitButton(
                text = config?.oauthNotFoundEnrollmentTitle
                    ?: stringResource(R.string.auth_oauth_not_found_action_text),
                modifier = Modifier
                    .padding(
                        start = ThemeAccessors.dimens.spaceM,
                        end = ThemeAccessors.dimens.spaceM,
                        bottom = ThemeAccessors.dimens.spaceM
                    )
                    .fillMaxWidth(),
                isProgress = content.isRegistrationProgress,
                isActive = !content.isLoginProgress,
                onSubmitClick = onRegistrationClick
            )
            // This mirrors the registration button, so only one flow can be started at a time.
            SecondarySubmitButton(
                text = config?.oauthNotFoundLoginTitle
                    ?: stringResource(R.string.auth_oauth_not_found_secondary_action_text),
                modifier = Modifier
                    .padding(
                        start = ThemeAccessors.dimens.spaceM,
                        end = ThemeAccessors.dimens.spaceM,
                        bottom = ThemeAccessors.dimens.spaceM
                    )
                    .fillMaxWidth(),
                isProgress = content.isLoginProgress,
                isActive = !content.isRegistrationProgress,
                onSubmitClick = onLoginClick
            )
        }
    }
}

/**
 * Returns a drawable id for the three providers that have a logo and null for the rest, which
 * hides the account row.
 */
private fun getServiceIcon(service: OauthServiceProvider): Int? {
    return when (service) {
        OauthServiceProvider.VK -> R.drawable.ic_vk_logo
        OauthServiceProvider.SBER -> R.drawable.ic_sber_logo
        OauthServiceProvider.ESIA -> R.drawable.ic_esia_logo
        else -> null
    }
}
