/*
 * Turns the domain email-entry state into the screen's Content. A Loading state reuses the wrapped
 * content's values and marks progress.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import ru.evtatia.sdk.auth.api.model.toFailure
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun EmailEnter.State.mapToUiState(resourceMapper: ResourceMapper): EmailEnterUiState.Content {
	return when (this) {
		is EmailEnter.State.Content -> {
			EmailEnterUiState.Content(
				isProgress = false,
				email = email,
				emailIsValid = emailIsValid,
				error = error?.let {
					// A null domain error stays null; otherwise it becomes a failure and then
					// display text.
					resourceMapper.map(it.toFailure())
				}
			)
		}

		is EmailEnter.State.Loading -> {
			// Keeps the typed email and its validity while progress shows, and hides any earlier
			// error.
			EmailEnterUiState.Content(
				isProgress = true,
				email = content.email,
				emailIsValid = content.emailIsValid,
				error = null,
			)
		}
	}
}
