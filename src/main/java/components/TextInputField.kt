package components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** The sign-in screens' text field: an outlined field with a floating label (none when null) in the theme's colors. */
@Composable
fun TextInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false
) {
    val colors = ThemeAccessors.colors
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = ThemeAccessors.textStyle.body,
        label = label?.let { { Text(text = it) } },
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = colors.type.primary,
            focusedBorderColor = colors.palette.theme.tintTextInput,
            focusedLabelColor = colors.palette.theme.tintTextInput,
            cursorColor = colors.palette.theme.tintTextInput
        )
    )
}
