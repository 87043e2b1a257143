package ru.evtatia.sdk.auth.password.create.presentation

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.MainScope
import ru.evtatia.sdk.auth.ui.compose.PasswordInputView
import ru.evtatia.sdk.guiCompose.theme.ScreenColors
import ru.evtatia.sdk.guiCompose.theme.ThemeColors
import ru.evtatia.sdk.guiCompose.theme.ThemeDimens
import ru.evtatia.sdk.guiCompose.views.notice.NoticeController

/** The password screen's spacings, by their size in dp. */
internal val ThemeDimens.l4: Dp get() = 4.dp
internal val ThemeDimens.l12: Dp get() = 12.dp
internal val ThemeDimens.l16: Dp get() = 16.dp
internal val ThemeDimens.l24: Dp get() = 24.dp

/** The theme's accent colors. */
internal val ScreenColors.theme: ThemeColors get() = palette.theme

/** The primary background: the screen's background itself. */
internal val Color.primary: Color get() = this

/** A notice controller over [hostState] that shows its notices on the main thread. */
internal fun NoticeController(hostState: SnackbarHostState): NoticeController = NoticeController(hostState, MainScope())

/** A password field as this screen calls it: its label, error, whether it is shown, and the eye's click. */
@Composable
internal fun PasswordInputView(
    value: String,
    modifier: Modifier = Modifier,
    label: String?,
    error: String?,
    enabled: Boolean,
    visible: Boolean,
    onValueChange: (String) -> Unit,
    onVisibilityClick: () -> Unit,
) = PasswordInputView(
    value = value,
    modifier = modifier,
    title = label,
    errorMessage = error,
    isEnabled = enabled,
    isPasswordVisible = visible,
    onValueChange = onValueChange,
    onClick = onVisibilityClick,
)

/** A password rule's row as this screen calls it. */
@Composable
internal fun ValidateTextView(text: String, valid: Boolean, modifier: Modifier = Modifier) =
    ru.evtatia.sdk.auth.ui.compose.ValidateTextView(text = text, isValid = valid, modifier = modifier)
