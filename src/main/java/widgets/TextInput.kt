/*
 * Draws one outlined text field with an optional caption line under it, with colors and text
 * styles taken from ThemeAccessors. The caller's modifier goes on a Column that holds both the
 * field and the caption, so sizing and padding apply to them together. A single error string both
 * switches the field into its error state and takes the caption's place ahead of supportingText.
 */
package widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/**
 * The sign-in screens' text field with a caption: an outlined field with its label, a hint while empty, and
 * under it the error (in the alert color) or else the supporting text.
 */
@Composable
fun TextInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String? = null,
    enabled: Boolean = true,
    error: String? = null,
    singleLine: Boolean = false,
    supportingText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // Colors are read once and shared by the field's color set and the caption below, so both
    // follow the same theme values.
    val colors = ThemeAccessors.colors
    Column(modifier = modifier) {
        // Label and placeholder become composable slots only when their strings are non-null; a
        // null label or hint leaves that slot empty. Any non-null error sets isError, which turns
        // the border and label to the alert color.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            textStyle = ThemeAccessors.textStyle.body,
            label = label?.let { { Text(text = it) } },
            placeholder = hint?.let { { Text(text = it) } },
            isError = error != null,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = colors.type.primary,
                focusedBorderColor = colors.palette.theme.tintTextInput,
                focusedLabelColor = colors.palette.theme.tintTextInput,
                cursorColor = colors.palette.theme.tintTextInput,
                errorBorderColor = colors.type.alert,
                errorLabelColor = colors.type.alert,
            )
        )
        // error wins over supportingText. For example, error "Too short" with supportingText "Use
        // 8 characters" shows only "Too short", and when both are null no caption row is drawn.
        val caption = error ?: supportingText
        if (caption != null) {
            // The caption's color repeats the same choice: alert when the caption is the error,
            // secondary when it is the supporting text.
            Text(
                text = caption,
                style = ThemeAccessors.textStyle.caption1,
                color = if (error != null) colors.type.alert else colors.type.secondary,
            )
        }
    }
}
