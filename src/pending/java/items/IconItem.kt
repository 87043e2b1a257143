package items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** A list row of one text line in the accent color that calls onClick when tapped. */
@Composable
fun IconItem(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = ThemeAccessors.dimens.spaceM, vertical = ThemeAccessors.dimens.spaceM),
        style = ThemeAccessors.textStyle.body,
        color = ThemeAccessors.colors.accent.main
    )
}
