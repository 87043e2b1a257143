/*
 * Converts a domain AuthLoading state to its UI state: progress maps directly, while an error's
 * failure becomes display text through ResourceMapper and is flagged as social-account only when
 * it is a SocialAccountAuthFailure.
 */
package ru.evtatia.sdk.auth.loading.presentation

import ru.evtatia.sdk.auth.api.model.SocialAccountAuthFailure
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun AuthLoading.State.mapToUiState(resourceMapper: ResourceMapper): AuthLoadingUiState {
    return when (this) {
        is AuthLoading.State.Progress -> {
            AuthLoadingUiState.Progress
        }

        is AuthLoading.State.Error -> {
            AuthLoadingUiState.Error(
                failure = resourceMapper.map(failure),
                isSocialAccountFailure = failure is SocialAccountAuthFailure
            )
        }
    }
}
