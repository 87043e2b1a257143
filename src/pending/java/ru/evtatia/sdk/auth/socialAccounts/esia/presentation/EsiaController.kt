/*
 * Connects an ESIA store to its screen. It collects the store's effects and exceptions while the
 * lifecycle allows, maps store states to a UI state and renders EsiaScreen. One notice channel
 * carries messages: the exception observer and openEsia send into it, and EsiaScreen receives from
 * it. A Finish effect calls onFinish, an Open effect launches ESIA, and every other effect goes to
 * onEffect.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import lifecycle.ObserveLifecycle
import lifecycle.rememberViewModelState
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.socialAccounts.esia.Esia
import ru.evtatia.sdk.auth.utils.findActivity
import ru.evtatia.sdk.auth.utils.openEsia
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.StoreViewModel

@Composable
internal fun EsiaController(
    store: StoreViewModel<Esia.State, Esia.Action, Esia.Effect>,
    onEffect: (effect: Esia.Effect) -> Unit,
    onFinish: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so the sender and the screen's receiver share one instance across recompositions.
    // An unbuffered Channel suspends each send until the screen takes the event.
    val noticeSender = remember { Channel<NoticeEvent>() }
    val intent = context.findActivity()?.intent
    store.effects.ObserveLifecycle(
        onEffect = remember<suspend (Esia.Effect) -> Unit>(onFinish, intent, context, noticeSender, store, onEffect) {
            { effect: Esia.Effect ->
                when (effect) {
                    is Esia.Effect.Finish -> onFinish.invoke()

                    is Esia.Effect.Open -> {
                        // ESIA parameters come from the intent that started the activity; without them the flow is cancelled
                        intent?.getParcelableExtra<EsiaOauthCodeParameters>("ru.evtatia.sdk.auth.esiaOauthCodeParameters")
                            ?.let { parameters ->
                                context.openEsia(parameters, noticeSender)
                            } ?: store.handleAction(Esia.Action.Cancel)

                    }
                    else -> onEffect.invoke(effect)
                }
            }
        }
    )

    // Every failure becomes the same generic alert, and the Throwable's content is not shown.
    store.exceptions.ObserveLifecycle(
        onEffect = remember<suspend (Throwable) -> Unit>(noticeSender, context) {
            {
                noticeSender.send(
                    NoticeEvent(
                        type = NoticeType.ALERT,
                        message = context.getString(R.string.auth_default_error)
                    )
                )
            }
        }
    )

    // Shows EsiaUiState.Empty until the store emits its first state.
    val uiState by store.states.rememberViewModelState(EsiaUiState.Empty, Esia.State::mapToUiState)

    // Back calls onFinish directly and skips the store, while the action button sends
    // Esia.Action.Open.
    EsiaScreen(
        state = uiState,
        errorHolder = noticeSender,
        onBack = onFinish,
        onAction = { store.handleAction(Esia.Action.Open) }
    )
}
