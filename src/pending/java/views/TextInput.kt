package views

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import components.TextInputField
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/**
 * A single-line text field with a label and, when given, a caption under it (an error or hint);
 * with autoFocus it takes the focus when it first appears.
 */
@Composable
fun TextInput(
    text: String,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    caption: String? = null,
    enabled: Boolean = true,
    autoFocus: Boolean = false
) {
    val focusRequester = remember { FocusRequester() }
    Column(modifier = modifier) {
        TextInputField(
            value = text,
            onValueChange = onTextChanged,
            modifier = Modifier.focusRequester(focusRequester),
            label = label,
            enabled = enabled,
            singleLine = true
        )
        if (caption != null) {
            Text(text = caption, style = ThemeAccessors.textStyle.caption, color = ThemeAccessors.colors.type.alert)
        }
    }
    if (autoFocus) {
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
