/*
 * Draws the entry-point screen from its UI state. A full-size box, inset by the given padding,
 * centers either the loading view or the error view with its action. The when is exhaustive over
 * the sealed state, so adding a state needs a new branch here.
 */
package ru.evtatia.sdk.two_fa.entryPoint.presentation.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.two_fa.utils.InitState
import ru.evtatia.sdk.two_fa.utils.InitialErrorState

@Composable
fun EntryPointContent(state: EntryPointUiState, paddingValues: PaddingValues) {
    Box(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        contentAlignment = Alignment.Center
    ) {
        when (state) {
            is EntryPointUiState.Init -> InitState()
            is EntryPointUiState.InitialError -> InitialErrorState(
                description = state.failureDescription,
                actionText = state.actionText,
                failureTitle = state.failureTitle,
                onAction = state.onAction
            )
        }
    }
}
