package title

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** A section title of a sheet: secondary text in the caption style. */
@Composable
fun Text(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.padding(horizontal = ThemeAccessors.dimens.spaceM, vertical = ThemeAccessors.dimens.spaceS),
        style = ThemeAccessors.textStyle.caption,
        color = ThemeAccessors.colors.secondaryText
    )
}
