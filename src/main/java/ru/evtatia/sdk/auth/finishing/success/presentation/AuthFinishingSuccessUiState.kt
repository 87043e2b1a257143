/*
 * Models what the success screen can show: loaded application info, a progress marker, or one of
 * two errors carrying ready-to-display failure text, the account error also keeping its access
 * token.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import ru.evtatia.sdk.auth.api.model.ApplicationInfo

internal sealed interface AuthFinishingSuccessUiState{

    data class Content(val applicationInfo: ApplicationInfo) : AuthFinishingSuccessUiState

    sealed interface Error : AuthFinishingSuccessUiState {
        /**
         * Declared on the shared parent so either error's text can be read without matching the
         * subtype.
         */
        val failure: String

        data class ErrorAccount(
            val accessToken: String,
            override val failure: String
        ) : Error

        data class ErrorAcquire(
            override val failure: String
        ) : Error
    }

    data object Progress : AuthFinishingSuccessUiState
}
