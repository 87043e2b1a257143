/*
 * Draws a full-width row holding a tinted icon and an email address, both centred vertically,
 * using the theme's spacing, accent colour and body text style.
 */
package blocks

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** The e-mail address a code went to, beside its icon. */
@Composable
fun MailBlock(email: String, modifier: Modifier = Modifier, icon: Painter) {
    // The caller's modifier comes first, so its size and padding apply outside the full width and
    // theme padding added here.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = ThemeAccessors.dimens.spaceM, vertical = ThemeAccessors.dimens.spaceS),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription keeps the icon out of accessibility, so only the address is
        // read.
        Icon(painter = icon, contentDescription = null, tint = ThemeAccessors.colors.accent.main)
        Text(text = email, modifier = Modifier.padding(start = ThemeAccessors.dimens.spaceM), style = ThemeAccessors.textStyle.body)
    }
}
