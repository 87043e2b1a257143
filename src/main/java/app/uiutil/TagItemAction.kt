/*
 * Shows a centred message with an icon, an optional title, a description and a text button, in the
 * same column layout as the plain result message. It is an overload of TagItem told apart by its
 * parameter types and order: title, description and action come before the painter. Callers
 * therefore name their arguments to reach it.
 */
package app.uiutil

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** A centred message with an action: an icon, a title (none when null), a text and a button that calls onClick. */
@Composable
fun TagItem(
    modifier: Modifier = Modifier,
    title: String? = null,
    description: String,
    action: String,
    painter: Painter,
    onClick: () -> Unit
) {
    // The spaceM padding is appended to the caller's modifier, so it sits inside the caller's own
    // sizing.
    Column(
        modifier = modifier.padding(horizontal = ThemeAccessors.dimens.spaceM),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is fixed at 56 dp, accent-tinted and has no content description.
        Icon(painter = painter, contentDescription = null, modifier = Modifier.size(56.dp), tint = ThemeAccessors.colors.accent.main)
        // With a null title the description follows the icon directly, keeping only its small
        // spaceS gap.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.padding(top = ThemeAccessors.dimens.spaceL),
                style = ThemeAccessors.textStyle.title,
                textAlign = TextAlign.Center
            )
        }
        // The description uses the body style in the secondary text colour.
        Text(
            text = description,
            modifier = Modifier.padding(top = ThemeAccessors.dimens.spaceS),
            style = ThemeAccessors.textStyle.body,
            color = ThemeAccessors.colors.secondaryText,
            textAlign = TextAlign.Center
        )
        // The button sits spaceM below the description, and its label takes the accent colour,
        // matching the icon.
        TextButton(onClick = onClick, modifier = Modifier.padding(top = ThemeAccessors.dimens.spaceM)) {
            Text(text = action, color = ThemeAccessors.colors.accent.main)
        }
    }
}
