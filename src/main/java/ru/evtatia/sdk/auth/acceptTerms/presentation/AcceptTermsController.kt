/*
 * Connects the AcceptTerms store to AcceptTermsScreen. Effects become error notices or navigation,
 * store errors become a generic alert, and states are mapped to UI state. Button callbacks send
 * actions to the store. One remembered Channel carries every notice to the screen.
 */
package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import compose.ObserveLifecycle
import compose.rememberViewModelState

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.Action
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.Effect
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms.State
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.march.Store

import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType

@Composable
internal fun AcceptTermsController(
    store: Store<State, Action, AcceptTerms.Effect>,
    route: AuthRoute.AcceptTerms,
    config: Config,
    mapper: ResourceMapper,
    animator: DefaultNavigationActions,
) {
    val context = LocalContext.current
    // Because the channel is remembered, both observers send into the same instance the screen
    // listens to across recompositions.
    val channel = remember { Channel<NoticeEvent>() }
    store.effects.ObserveLifecycle { effect ->
        when (effect) {
            is Effect.ShowError -> channel.noticeError(mapper.map(effect.failure))
            is Effect.ShowEnrollment -> animator.navigate(effect.process, route)
        }
    }
    // Every store error shows the same default alert text, and the error value itself is ignored.
    store.errors.ObserveLifecycle {
        channel.send(NoticeEvent(NoticeType.ALERT, context.getString(R.string.auth_default_error)))
    }
    // Until the store emits, the screen shows Content(true). After that, each State goes through
    // mapToUiState.
    val content by store.states.rememberViewModelState(AcceptTermsUiState.Content(true)) { state: State ->
        state.mapToUiState()
    }
    val back = remember(animator) { animator::back }
    // The lambda is rebuilt only when store or route changes, so it always sends the current
    // processId.
    val accept = remember(store, route) {
        { store.actions initWith Action.Accept(route.processId) }
    }
    AcceptTermsScreen(
        uiState = content,
        noticeChannel = channel,
        config = config,
        onBackPressed = back,
        onAcceptTermsClicked = accept,
    )
    // With a constant key, the analytics action is sent once each time this enters composition,
    // not on every recomposition.
    LaunchedEffect(true) {
        store.actions initWith Action.SendAnalyticsForScreen(route.processType)
    }
}
