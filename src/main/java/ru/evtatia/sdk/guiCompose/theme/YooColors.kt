/*
 * Bundles type, background and theme colors into one set, with fixed LIGHT and DARK sets that Java
 * reads as static fields.
 */
package ru.evtatia.sdk.guiCompose.theme

data class YooColors(
    @JvmField
    val type: TypeColors,
    val background: BackgroundColors,
    val theme: ThemeColors
) {
    /** The accent (tint) color of this set, as the screens read it (accent.main). */
    val accent: ScreenAccentColors get() = ScreenAccentColors(theme)

    companion object {
        // LIGHT pairs DarkTypeColors with LightColors backgrounds, and DARK pairs LightTypeColors
        // with DarkColors; accent builds a new wrapper on each read.
        @JvmField
        val LIGHT = YooColors(
            type = TypeColors.DarkTypeColors,
            background = BackgroundColors.LightColors,
            theme = ThemeColors.LIGHT
        )

        @JvmField
        val DARK = YooColors(
            type = TypeColors.LightTypeColors,
            background = BackgroundColors.DarkColors,
            theme = ThemeColors.DARK
        )
    }
}
