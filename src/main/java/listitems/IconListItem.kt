package listitems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/**
 * A list row (as the phone screen's country list shows it): a leading icon, the title with its subtitle under it,
 * a trailing icon in [iconTint] (a mark); a tap calls onClick unless the row is [disabled].
 */
@Composable
fun IconListItem(
    title: String,
    subtitle: String?,
    leadingIcon: Painter?,
    trailingIcon: Painter?,
    iconTint: Color,
    disabled: Boolean,
    contentDescription: String?,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = !disabled, onClick = onClick)
            .padding(horizontal = ThemeAccessors.dimens.spaceM, vertical = ThemeAccessors.dimens.spaceS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingIcon?.let { Icon(it, contentDescription, tint = iconTint) }
        Column(modifier = Modifier.weight(1f).padding(horizontal = ThemeAccessors.dimens.spaceS)) {
            Text(title, style = ThemeAccessors.textStyle.body)
            subtitle?.let { Text(it, style = ThemeAccessors.textStyle.caption) }
        }
        trailingIcon?.let { Icon(it, contentDescription, tint = iconTint) }
    }
}
