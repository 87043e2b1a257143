package textfield

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.VisualTransformation
import ru.evtatia.sdk.guiCompose.views.form.ActionOptions
import widgets.TextInput

/**
 * A form's text field with its label, hint, supporting text and error, and an action icon at its end (the
 * action's predicate runs before its click, e.g. to check the field). leadingIcon, keyboardActions and
 * maxLength (0: no limit) are taken as the form passes them.
 */
@Composable
fun TextInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    label: String?,
    hint: String?,
    supportingText: String?,
    error: String?,
    action: ActionOptions?,
    enabled: Boolean,
    leadingIcon: Painter?,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions?,
    singleLine: Boolean,
    maxLength: Int,
) = TextInput(
    value = value,
    onValueChange = { if (maxLength <= 0 || it.length <= maxLength) onValueChange(it) },
    modifier = modifier,
    label = label,
    hint = hint,
    enabled = enabled,
    error = error,
    singleLine = singleLine,
    supportingText = supportingText,
    visualTransformation = visualTransformation,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions ?: KeyboardActions.Default,
    leadingIcon = leadingIcon?.let { painter ->
        {
            Icon(painter = painter, contentDescription = null)
        }
    },
    trailingIcon = action?.let { options ->
        {
            IconButton(onClick = { options.predicate(); options.onClick() }, enabled = enabled) {
                Icon(painter = options.painter, contentDescription = null)
            }
        }
    },
)
