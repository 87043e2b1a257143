/*
 * Converts the domain state into the matching UI state one case at a time. Content and the access
 * token are copied across as they are, while each failure goes through the resource mapper to
 * become display text.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.State
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun AuthFinishingSuccess.State.mapToUiState(resourceMapper: ResourceMapper): AuthFinishingSuccessUiState {
    // Used as an expression with no else branch, so every domain state needs a branch here.
    return when (this) {
        is State.Content -> {
            AuthFinishingSuccessUiState.Content(
                applicationInfo = this.applicationInfo
            )
        }
        is State.Progress -> {
            AuthFinishingSuccessUiState.Progress
        }
        is State.ErrorAccount -> {
            AuthFinishingSuccessUiState.Error.ErrorAccount(
                accessToken = this.accessToken,
                failure = resourceMapper.map(this.failure)
            )
        }
        is State.ErrorAcquire -> {
            AuthFinishingSuccessUiState.Error.ErrorAcquire(
                failure = resourceMapper.map(this.failure)
            )
        }
    }
}
