/*
 * Previews VkIdScreen in its progress state. The preview uses a channel that nothing sends to and
 * a back action that does nothing.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun VkIdScreenPreview() {
    val effects = remember { Channel<NoticeEvent>() }
    VkIdScreen(
        state = VkIdUiState.Progress,
        effects = effects,
        onBack = {
            // Реализация отсутствует в Preview
        })
}
