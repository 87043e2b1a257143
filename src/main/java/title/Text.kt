package title

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** A sheet's section title: a caption in the secondary text color. */
@Composable
fun Text(text: String, modifier: Modifier = Modifier) = androidx.compose.material.Text(
    text = text,
    modifier = modifier.padding(horizontal = ThemeAccessors.dimens.spaceM, vertical = ThemeAccessors.dimens.spaceS),
    style = ThemeAccessors.textStyle.caption1,
    color = ThemeAccessors.colors.secondaryText,
)
