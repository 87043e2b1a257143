package views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import widgets.TextInput as CaptionedTextInput

/** A text field with its label and a caption (an error) under it; autoFocus puts the focus in it when it opens. */
@Composable
fun TextInput(
    text: String,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    caption: String? = null,
    enabled: Boolean = true,
    autoFocus: Boolean = false,
) {
    val focus = remember { FocusRequester() }
    CaptionedTextInput(
        value = text,
        onValueChange = onTextChanged,
        modifier = modifier.focusRequester(focus),
        label = label,
        enabled = enabled,
        error = caption,
        singleLine = true,
    )
    if (autoFocus) {
        LaunchedEffect(Unit) { runCatching { focus.requestFocus() } }
    }
}
