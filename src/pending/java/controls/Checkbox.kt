package controls

import androidx.compose.foundation.layout.Row
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** A checkbox with its text beside it; a tap calls onCheckboxChange (the caller holds the state). */
@Composable
fun Checkbox(
    text: String,
    isChecked: Boolean,
    onCheckboxChange: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: TextStyle = ThemeAccessors.textStyle.caption
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        androidx.compose.material.Checkbox(
            checked = isChecked,
            onCheckedChange = { onCheckboxChange() },
            enabled = enabled,
            colors = CheckboxDefaults.colors(checkedColor = ThemeAccessors.colors.accent.main)
        )
        Text(text = text, style = style)
    }
}
