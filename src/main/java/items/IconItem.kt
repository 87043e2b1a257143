/*
 * Draws one text-only row: full width, at least the theme's cell height, and announced with the
 * button role by accessibility services.
 */
package items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** A tappable row of a sheet's list with its text in the accent color. */
@Composable
fun IconItem(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // clickable sits before padding, so the whole row, padding included, takes taps. When heightIn
    // makes the row taller than its text, wrapContentHeight keeps the text vertically centred.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = ThemeAccessors.dimens.cellHeight)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = ThemeAccessors.dimens.spaceM, vertical = ThemeAccessors.dimens.spaceM)
            .wrapContentHeight(),
        style = ThemeAccessors.textStyle.body,
        color = ThemeAccessors.colors.accent.main,
    )
}
