@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The theme as the screens read it: the colors, type styles and dimensions that ProvideTheme
 * put into ThemeLocals. ThemeAccessors.java is the compiled form of this object.
 */
object ThemeAccessors {

    @Suppress("UNCHECKED_CAST")
    private val yooColors: YooColors
        @Composable @ReadOnlyComposable get() =
            (ThemeLocals.LocalColors as androidx.compose.runtime.CompositionLocal<Any?>).current as YooColors

    val colors: ScreenColors
        @Composable @ReadOnlyComposable get() = ScreenColors(yooColors)

    /** The same colors under the name some screens read. */
    val colorScheme: ScreenColors
        @Composable @ReadOnlyComposable get() = colors

    @Suppress("UNCHECKED_CAST")
    val textStyle: Typography
        @Composable @ReadOnlyComposable get() =
            (ThemeLocals.LocalTypography as androidx.compose.runtime.CompositionLocal<Any?>).current as Typography

    val typography: Typography
        @Composable @ReadOnlyComposable get() = textStyle

    @Suppress("UNCHECKED_CAST")
    val dimens: ThemeDimens
        @Composable @ReadOnlyComposable get() =
            (ThemeLocals.LocalDimens as androidx.compose.runtime.CompositionLocal<Any?>).current as ThemeDimens

    /** The locals ProvideTheme fills, typed. */
    @Suppress("UNCHECKED_CAST")
    val LocalDimens: CompositionLocal<ThemeDimens>
        get() = ThemeLocals.LocalDimens as CompositionLocal<ThemeDimens>

    @Suppress("UNCHECKED_CAST")
    val LocalColors: CompositionLocal<YooColors>
        get() = ThemeLocals.LocalColors as CompositionLocal<YooColors>

    @JvmName("colorsOf")
    @Composable @ReadOnlyComposable
    fun getColors(): ScreenColors = colors

    @JvmName("textStyleOf")
    @Composable @ReadOnlyComposable
    fun getTextStyle(): Typography = textStyle

    @JvmName("dimensOf")
    @Composable @ReadOnlyComposable
    fun getDimens(): ThemeDimens = dimens

    /** Short forms: the spacing set and the type styles. */
    @Composable @ReadOnlyComposable
    fun s(): ThemeDimens = dimens

    @Composable @ReadOnlyComposable
    fun t(): Typography = textStyle
}

private fun color(value: Long): Color = Color(value.toULong())

/** The colors of one YooColors set, as Compose colors under the roles the screens name. */
class ScreenColors(val palette: YooColors) {
    val background: Color get() = color(palette.background.defaultColor)
    val card: Color get() = color(palette.background.cardColor)
    val divider: Color get() = color(palette.background.dividerColor)
    val primaryText: Color get() = color(palette.type.primaryColor)
    val secondaryText: Color get() = color(palette.type.secondaryColor)
    val textSecondary: Color get() = secondaryText
    val type: ScreenTextColors get() = ScreenTextColors(palette)
    val text: ScreenTextColors get() = type
    val accent: ScreenAccentColors get() = ScreenAccentColors(palette.theme)
}

class ScreenTextColors(val palette: YooColors) {
    val primary: Color get() = color(palette.type.primaryColor)
    val secondary: Color get() = color(palette.type.secondaryColor)
    val ghost: Color get() = color(palette.type.ghostColor)
    val alert: Color get() = color(palette.type.alertColor)
    val success: Color get() = color(palette.type.successColor)
    val disabled: Color get() = color(palette.type.disableColor)
    val link: Color get() = palette.theme.tint
}

/** The accent (tint) color; action.content is the color of a text button's label. */
class ScreenAccentColors(val theme: ThemeColors) {
    val main: Color get() = theme.tint
    val action: ScreenActionColors get() = ScreenActionColors(theme.tint)
}

class ScreenActionColors(val content: Color)
