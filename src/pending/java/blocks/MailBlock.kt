package blocks

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** An address row: icon, then the email in the body style. */
@Composable
fun MailBlock(email: String, icon: Painter, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.padding(horizontal = ThemeAccessors.dimens.spaceM, vertical = ThemeAccessors.dimens.spaceS),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(40.dp), tint = ThemeAccessors.colors.accent.main)
        Text(
            text = email,
            modifier = Modifier.padding(start = ThemeAccessors.dimens.spaceM),
            style = ThemeAccessors.textStyle.body,
            color = ThemeAccessors.colors.type.primary
        )
    }
}
