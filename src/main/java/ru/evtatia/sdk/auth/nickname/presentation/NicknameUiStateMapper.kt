/*
 * Converts domain nickname states into screen state.
 */
package ru.evtatia.sdk.auth.nickname.presentation

import ru.evtatia.sdk.auth.nickname.Nickname

fun Nickname.State.mapToUiState(): NicknameUiState.Content {
    // Both shown states pass newNickname through; only Progress sets isProgress, which disables
    // the input and puts the button in progress.
    return when (this) {
        is Nickname.State.Content -> {
            NicknameUiState.Content(
                isProgress = false,
                nickname = newNickname
            )
        }
        is Nickname.State.Progress -> {
            NicknameUiState.Content(
                isProgress = true,
                nickname = newNickname
            )
        }
    }
}
