package texts

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** A sheet's or screen's headline, with an optional subtitle under it; [maxLines] 0 sets no limit. */
@Composable
fun HeadlineText(text: String, subtitle: String?, maxLines: Int) {
    val lines = if (maxLines > 0) maxLines else Int.MAX_VALUE
    Text(text, modifier = Modifier.padding(ThemeAccessors.dimens.spaceM), style = ThemeAccessors.textStyle.title3, maxLines = lines)
    subtitle?.let { Text(it, modifier = Modifier.padding(horizontal = ThemeAccessors.dimens.spaceM), style = ThemeAccessors.textStyle.body, maxLines = lines) }
}
