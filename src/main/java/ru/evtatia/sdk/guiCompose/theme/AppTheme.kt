@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontFamily

/**
 * Provides the theme to content: the light or dark colors of palette, the type styles in
 * fontFamily (Roboto when none is given) colored with the palette's primary text color, and
 * the dimension set for the screen width (the wide set above 600 dp). ThemeLocals.ProvideTheme
 * is the compiled form of this function.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ProvideTheme(
    palette: Palette = Palette(YooColors.LIGHT, YooColors.DARK),
    darkTheme: Boolean = isSystemInDarkTheme(),
    fontFamily: FontFamily? = null,
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) palette.dark else palette.light
    val dimens = if (LocalConfiguration.current.screenWidthDp > 600) BorderDefaults.partialMask else BorderDefaults.fullMask
    val typography = Typography(
        fontFamily = fontFamily ?: AppFonts.RobotoFamily,
        color = Color(colors.type.primaryColor.toULong())
    )
    CompositionLocalProvider(
        (ThemeLocals.LocalColors as ProvidableCompositionLocal<Any?>) provides colors,
        (ThemeLocals.LocalDimens as ProvidableCompositionLocal<Any?>) provides dimens,
        (ThemeLocals.LocalTypography as ProvidableCompositionLocal<Any?>) provides typography,
        content = content
    )
}

/** The sign-in SDK's theme around content: ProvideTheme with its defaults. */
@Composable
fun AuthPassportSdkTheme(content: @Composable () -> Unit) = ProvideTheme(content = content)

/** The dimension set ProvideTheme provides, for `LocalDimens.current`. */
@Suppress("UNCHECKED_CAST")
val LocalDimens: CompositionLocal<ThemeDimens>
    get() = ThemeLocals.LocalDimens as CompositionLocal<ThemeDimens>

/**
 * The theme under the names the screens of the palette form read (`AppTheme.colors.theme.tint`,
 * `Theme.colors.background.main`, ...); `AppTheme { }` provides it as ProvideTheme does.
 */
object AppTheme {

    val colors: PaletteColors
        @Composable @ReadOnlyComposable get() = PaletteColors(ThemeAccessors.colors.palette)

    val typography: Typography
        @Composable @ReadOnlyComposable get() = ThemeAccessors.textStyle

    val dimens: ThemeDimens
        @Composable @ReadOnlyComposable get() = ThemeAccessors.dimens

    @Composable @ReadOnlyComposable
    fun backgroundColor(): Color = ThemeAccessors.colors.background

    /** A preview shows the same theme as the app. */
    @Composable
    operator fun invoke(isPreview: Boolean = false, content: @Composable () -> Unit) =
        ProvideTheme(content = content)
}

typealias Theme = AppTheme

typealias GuiTheme = AppTheme

/** The colors of one YooColors set, grouped as background, text, brand and theme tint. */
class PaletteColors(val palette: YooColors) {
    val background: BackgroundView get() = BackgroundView(palette)
    val text: ScreenTextColors get() = ScreenTextColors(palette)
    val brand: BrandView get() = BrandView(palette)
    val theme: ThemeTintView get() = ThemeTintView(palette.theme)
}

class BackgroundView(val palette: YooColors) {
    val main: Color get() = Color(palette.background.defaultColor.toULong())
    val card: Color get() = Color(palette.background.cardColor.toULong())
    val divider: Color get() = Color(palette.background.dividerColor.toULong())
}

class BrandView(val palette: YooColors) {
    val text: ScreenTextColors get() = ScreenTextColors(palette)
}

class ThemeTintView(val theme: ThemeColors) {
    val tint: ScreenAccentColors get() = ScreenAccentColors(theme)
}
