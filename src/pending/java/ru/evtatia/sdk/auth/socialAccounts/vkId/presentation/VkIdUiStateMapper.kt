/*
 * Maps the domain VkId state to the screen state, where Progress becomes Progress.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.presentation

import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId

fun VkId.State.mapToUiState(): VkIdUiState.Progress =
    when (this) {
        VkId.State.Progress -> VkIdUiState.Progress
    }
