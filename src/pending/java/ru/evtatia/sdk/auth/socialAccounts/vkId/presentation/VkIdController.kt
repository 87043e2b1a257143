/*
 * Connects a VkId store to the screen. Store effects go straight to the caller through onEffect.
 * Store exceptions become alert notices sent into a channel. Store states are mapped to
 * VkIdUiState and passed, together with that channel, to VkIdScreen.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import composeflow.CollectAsEffect
import composeflow.collectAsMappedState
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.march.ServiceStateListener

@Composable
fun VkIdController(
    store: ServiceStateListener<VkId.State, *, VkId.Effect>,
    onEffect: (VkId.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // The channel is remembered so it survives recomposition. VkIdScreen receives from this same
    // instance, so a new channel here would drop pending notices.
    val notices = remember { Channel<NoticeEvent>() }

    store.effects.CollectAsEffect {
        onEffect(it)
    }

    // Any failure of the store is shown as a generic error notice
    store.exceptions.CollectAsEffect {
        notices.send(NoticeEvent(NoticeType.ALERT, context.getString(R.string.auth_default_error)))
    }

    // VkIdUiState.Progress is given as the starting value before any store state has been mapped.
    VkIdScreen(
        state = store.states.collectAsMappedState(VkIdUiState.Progress) { it.mapToUiState() }.value,
        effects = notices,
        onBack = onBack,
    )
}
