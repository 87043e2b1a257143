/*
 * Maps a domain passport profile state to its UI state. Content passes the account through, an
 * error becomes text through the resource mapper, and every other state shows progress.
 */
package ru.evtatia.sdk.auth.passport.presentation

import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun PassportProfile.State.mapToUiState(
    resourceMapper: ResourceMapper,
    resultData: ResultData
): PassportProfileUiState = when (this) {
    is PassportProfile.State.Content -> {
        // Side effect on the shared ResultData: it records whether the account email has a title
        // before the content state is returned.
        resultData.userHasEmail = account.email.title != null
        PassportProfileUiState.Content(account)
    }
    is PassportProfile.State.Error -> {
        PassportProfileUiState.Error(
            resourceMapper.map(failure = failure)
        )
    }
    is PassportProfile.State.Init -> PassportProfileUiState.Progress
    is PassportProfile.State.BindingProcess -> PassportProfileUiState.Progress
    is PassportProfile.State.Loading -> PassportProfileUiState.Progress
}
