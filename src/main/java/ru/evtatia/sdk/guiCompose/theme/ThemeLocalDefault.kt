package ru.evtatia.sdk.guiCompose.theme

/**
 * The value a theme composition local holds where no ProvideTheme encloses the reader: the light
 * colors, the narrow-screen dimension set or the default type styles, by [kind] (the kinds 18, 19
 * and 20 of the merged SelectAccountPreviewProvider, which ThemeLocals created).
 */
class ThemeLocalDefault(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        COLORS -> YooColors.LIGHT
        DIMENS -> BorderDefaults.fullMask
        TYPOGRAPHY -> AppFonts.DefaultTextStyle
        else -> throw IllegalArgumentException("No theme local of kind $kind")
    }

    companion object {
        const val COLORS = 0
        const val DIMENS = 1
        const val TYPOGRAPHY = 2
    }
}
