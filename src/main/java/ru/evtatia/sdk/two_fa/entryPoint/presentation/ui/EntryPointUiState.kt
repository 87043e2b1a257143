/*
 * Models the entry-point screen as either loading or an initial error that carries its display
 * texts and an action.
 */
package ru.evtatia.sdk.two_fa.entryPoint.presentation.ui

sealed interface EntryPointUiState {
    data object Init : EntryPointUiState

    data class InitialError(
        val failureTitle: String?,
        val failureDescription: String,
        val actionText: String,
        val onAction: () -> Unit
    ) : EntryPointUiState
}
