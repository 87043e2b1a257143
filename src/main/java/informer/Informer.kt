/*
 * Draws a full-width text card: the theme's card colour in a rounded shape, tappable, with padding
 * inside.
 */
package informer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** An information card: text on the card background; a tap calls onAction with that text. */
@Composable
fun Informer(text: String, modifier: Modifier = Modifier, textStyle: TextStyle = ThemeAccessors.textStyle.caption, onAction: (String) -> Unit = {}) {
    // clickable and background come before padding, so the whole card, padding included, is
    // coloured and takes taps. A tap passes the same text back to onAction.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeAccessors.colors.card, RoundedCornerShape(ThemeAccessors.dimens.cornerRadius))
            .clickable { onAction(text) }
            .padding(ThemeAccessors.dimens.spaceM),
        style = textStyle
    )
}
