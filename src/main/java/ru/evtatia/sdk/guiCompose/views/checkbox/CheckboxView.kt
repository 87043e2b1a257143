/*
 * Lays out a themed checkbox and its label in a vertically centred row, reading the spacing,
 * accent color and default type style from ThemeAccessors.
 */
package ru.evtatia.sdk.guiCompose.views.checkbox

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** A checkbox with its text; a tap on the box calls onFocusClick, which turns it. */
@Composable
fun CheckboxView(
    text: String,
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean = true,
    textStyle: TextStyle = ThemeAccessors.textStyle.caption1,
    onFocusClick: () -> Unit,
) {
    Row(modifier = modifier.padding(horizontal = ThemeAccessors.dimens.spaceS), verticalAlignment = Alignment.CenterVertically) {
        // The new value the box reports is dropped, since the box shows checked exactly as given.
        // It changes only when the caller flips that state in onFocusClick, and tapping the label
        // does nothing.
        Checkbox(
            checked = checked,
            onCheckedChange = { onFocusClick() },
            enabled = enabled,
            colors = CheckboxDefaults.colors(checkedColor = ThemeAccessors.colors.accent.main),
        )
        Text(text = text, style = textStyle)
    }
}
