/*
 * Lays out a result message as a centred column of icon, title and text. Each item below the icon
 * is spaced from the one above by a theme dimension. All sizes, colours and styles come from
 * ThemeAccessors.
 */
package app.uiutil

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** A centred result message: an accent icon, a title and a secondary text under it. */
@Composable
fun TagItem(modifier: Modifier = Modifier, icon: Painter, title: String, text: String) {
    // The horizontal spaceM padding is appended to the caller's modifier, so it applies inside any
    // size or padding the caller set.
    Column(
        modifier = modifier.padding(horizontal = ThemeAccessors.dimens.spaceM),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has no content description, a fixed 56 dp size and the accent tint.
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(56.dp), tint = ThemeAccessors.colors.accent.main)
        // The title gets the wider spaceL gap below the icon.
        Text(
            text = title,
            modifier = Modifier.padding(top = ThemeAccessors.dimens.spaceL),
            style = ThemeAccessors.textStyle.title,
            textAlign = TextAlign.Center
        )
        // Only this text sets the secondaryText colour; the title sets no colour of its own.
        Text(
            text = text,
            modifier = Modifier.padding(top = ThemeAccessors.dimens.spaceS),
            style = ThemeAccessors.textStyle.body,
            color = ThemeAccessors.colors.secondaryText,
            textAlign = TextAlign.Center
        )
    }
}
