/*
 * Shows the email entry screen in the IDE preview with an empty, invalid, idle form and no error.
 * It uses the default preview configuration and empty callbacks.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import app.uiutil.b
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.ui.compose.previewConfigDefault

@Composable
@Preview
private fun EmailEnterScreenPreview() {
    // remember keeps one b() result across recompositions of the preview.
    val previewState = remember { b() }
    val content = EmailEnterUiState.Content(
        isProgress = false,
        email = "",
        emailIsValid = false,
        offersIsChecked = false,
        error = null
    )
	// The three empty lambdas make every screen callback do nothing in the preview.
	EmailEnterScreen(
		content,
		previewState,
		previewConfigDefault,
		null,
		false,
		null,
		{},
		{},
		{},
	)
}
