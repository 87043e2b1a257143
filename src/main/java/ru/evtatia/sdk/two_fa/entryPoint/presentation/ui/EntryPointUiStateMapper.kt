/*
 * Turns each domain EntryPoint.State into a screen state. An initial error gets no title, a
 * description that ResourceMapper builds from its failure, a fixed action label from string
 * resources, and the caller's onReload as its action.
 */
package ru.evtatia.sdk.two_fa.entryPoint.presentation.ui

import android.content.Context
import ru.evtatia.sdk.two_fa.R
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.utils.ResourceMapper

fun EntryPoint.State.mapToUiState(
    resourceMapper: ResourceMapper,
    context: Context,
    onReload: () -> Unit
): EntryPointUiState = when (this) {
    is EntryPoint.State.Init -> EntryPointUiState.Init
    is EntryPoint.State.InitialError -> EntryPointUiState.InitialError(
        failureTitle = null,
        failureDescription = resourceMapper.map(failure),
        actionText = context.getString(R.string.two_fa_technical_error_action),
        onAction = onReload
    )
}
