/*
 * Converts a domain QrAuthInfo.State into the screen's QrAuthInfoUiState. Content keeps its info
 * string unchanged, and both failure kinds become display text through ResourceMapper.map.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun QrAuthInfo.State.mapToUiState(
    resourceMapper: ResourceMapper
): QrAuthInfoUiState = when (this) {
    is QrAuthInfo.State.Content -> QrAuthInfoUiState.Content(info)
    is QrAuthInfo.State.Loading -> QrAuthInfoUiState.Progress
    is QrAuthInfo.State.ErrorInfo -> QrAuthInfoUiState.ErrorInfo(resourceMapper.map(failure))
    is QrAuthInfo.State.ErrorAccept -> QrAuthInfoUiState.ErrorAccept(resourceMapper.map(failure))
}
