package controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import ru.evtatia.sdk.guiCompose.views.checkbox.CheckboxView

/** A checkbox with its text; a tap calls onCheckboxChange. */
@Composable
fun Checkbox(
    text: String,
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    enabled: Boolean = true,
    style: TextStyle,
    onCheckboxChange: () -> Unit,
) = CheckboxView(text = text, modifier = modifier, checked = isChecked, enabled = enabled, textStyle = style, onFocusClick = onCheckboxChange)
