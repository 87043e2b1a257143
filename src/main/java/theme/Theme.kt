package theme

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.guiCompose.theme.Palette
import ru.evtatia.sdk.guiCompose.theme.ProvideTheme
import ru.evtatia.sdk.guiCompose.theme.YooColors
import ru.evtatia.sdk.guiCompose.theme.style.ThemeStyle

/**
 * The two-factor screens' theme root: the guiCompose theme in the palette of the host's [style]
 * (`Config.style`), or in the default palette when the host gives none. [content] is typed to
 * take the composable lambdas its Java callers build (Compose's `ComposableLambda`).
 */
@Composable
fun Theme(style: ThemeStyle?, content: @Composable () -> Any?) =
    ProvideTheme(palette = style?.typography ?: Palette(YooColors.LIGHT, YooColors.DARK)) { content() }
