/*
 * Describes what the nickname screen renders.
 */
package ru.evtatia.sdk.auth.nickname.presentation

sealed interface NicknameUiState {

    /**
     * nickname defaults to empty, which leaves submit disabled.
     */
    data class Content(
        val isProgress: Boolean,
        val nickname: String = "",
    ) : NicknameUiState

}
