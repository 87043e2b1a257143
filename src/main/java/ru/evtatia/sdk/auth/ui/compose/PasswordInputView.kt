/*
 * Renders a password text field by passing a password keyboard, masking and an eye-icon action to
 * TextInputField. The caller owns the isPasswordVisible flag and is expected to flip it in
 * onClick, since this view only reads that flag and never changes it.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.form.ActionOptions
import textfield.TextInputField

@Composable
fun PasswordInputView(
    value: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    hint: String? = null,
    supportingText: String? = null,
    errorMessage: String? = null,
    isEnabled: Boolean = true,
    isPasswordVisible: Boolean = false,
    onValueChange: (String) -> Unit,
    onClick: () -> Unit = {},
) {
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)
    // The password is shown as plain text only while it is toggled visible
    val visualTransformation = if (isPasswordVisible) {
        VisualTransformation.None
    } else {
        PasswordVisualTransformation()
    }
    // The open-eye icon is shown while the text is visible, and the crossed-out eye while it is
    // masked.
    val icon = if (isPasswordVisible) {
        painterResource(R.drawable.uiutil_ic_eye_24dp)
    } else {
        painterResource(R.drawable.uiutil_ic_eye_off_24dp)
    }
    // Arguments are passed by position, so their order must match TextInputField's parameters. The
    // action's second lambda returns false while value is empty.
    TextInputField(
        value,
        onValueChange,
        modifier,
        title,
        hint,
        supportingText,
        errorMessage,
        ActionOptions(icon, { onClick() }, { value.isNotEmpty() }),
        isEnabled,
        null,
        visualTransformation,
        keyboardOptions,
        null,
        true,
        0
    )
}
