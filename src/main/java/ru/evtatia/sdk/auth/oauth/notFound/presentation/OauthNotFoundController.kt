/*
 * Connects the OAuth "account not connected" screen to its state model for the route it was opened
 * with. Model effects either post error notices or navigate on, and any model exception posts a
 * generic alert. Both handlers write to one notice channel that the screen also receives. States
 * are mapped to UI state, starting from content with both flags false. Screen buttons go back, or
 * send a registration or login start action carrying the route's process id.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import composeflow.ObserveLifecycle
import composeflow.rememberViewModelState
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.ServiceStateListener

@Composable
internal fun OauthNotFoundController(
    model: ServiceStateListener<OauthNotFound.State, OauthNotFound.Action, OauthNotFound.Effect>,
    found: AuthRoute.OauthNotFound,
    config: RemoteConfig,
    mapper: ResourceMapper,
    actions: DefaultNavigationActions
) {
    val context = LocalContext.current
    // Created once per composition and shared by both handlers and the screen, so notices from
    // every source reach one consumer.
    val notices = remember { Channel<NoticeEvent>() }
    // Keyed on every captured value, so the lambda is rebuilt only when one changes and never acts
    // on a stale route or mapper.
    val handler = remember<suspend (OauthNotFound.Effect) -> Unit>(notices, mapper, actions, found) {
        { effect ->
            when (effect) {
                is OauthNotFound.Effect.ShowFailure -> {
                    notices.noticeError(mapper.map(effect.failure))
                }

                is OauthNotFound.Effect.ShowNextRegistrationStep -> {
                    // Registration and next-step effects are handled alike: both navigate from the
                    // effect's process and pass the current route along.
                    actions.navigate(effect.process, found)
                }

                is OauthNotFound.Effect.ShowNextStep -> {
                    actions.navigate(effect.process, found)
                }
            }
        }
    }
    model.effects.ObserveLifecycle(handler)

    // Any unhandled error is shown as a generic alert
    val exceptionHandler = remember<suspend (Throwable) -> Unit>(notices, context) {
        { _ ->
            notices.send(NoticeEvent(NoticeType.ALERT, context.getString(R.string.auth_default_error)))
        }
    }
    model.exceptions.ObserveLifecycle(exceptionHandler)

    val state = model.states.rememberViewModelState(
        OauthNotFoundUiState.Content(false, false),
        remember { { state: OauthNotFound.State -> state.mapToUiState() } }
    ).value

    OauthNotFoundScreen(
        state,
        notices,
        found.processError as ErrorOauthAccountNotConnected,
        config,
        mapper,
        remember(actions) { { actions.back() } },
        remember(model, found) { { model.actions.r(OauthNotFound.Action.StartRegistration(found.processId)) } },
        remember(model, found) { { model.actions.r(OauthNotFound.Action.StartLogin(found.processId)) } }
    )
}
