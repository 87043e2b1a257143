/*
 * Holds a theme's accent tints, background, card, selection and input colors, and its button and
 * icon color sets, with one fixed instance for light mode and one for dark.
 */
package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.colors.ButtonColors
import ru.evtatia.sdk.guiCompose.theme.colors.IconColors

data class ThemeColors(
    val tint: Color,
    val tintFade: Color,
    val tintGhost: Color,
    val tintBg: Color,
    val tintCard: Color,
    val tintSelection: Color,
    val tintTextInput: Color,
    val button: ButtonColors,
    val icon: IconColors
) {
    companion object {
        /**
         * LIGHT and DARK share every tint value and differ only in tintBg, tintCard and the
         * primary or secondary button and icon sets; tintGhost is tint at alpha 0x26, about 15
         * percent opacity.
         */
        val LIGHT = ThemeColors(
            tint = Color(0xFF8B3FFD),
            tintFade =  Color(0xFFB08EE4),
            tintGhost = Color(0x268B3FFD),
            tintBg = Color(0xFFECE8F0),
            tintCard = Color(0xFFFFFFFF),
            tintSelection = Color(0xFFBA8CFF),
            tintTextInput = Color(0xFF8B3FFD),
            button = ButtonColors.primary,
            icon = IconColors.primary
        )

        val DARK = ThemeColors(
            tint = Color(0xFF8B3FFD),
            tintFade =  Color(0xFFB08EE4),
            tintGhost = Color(0x268B3FFD),
            tintBg = Color(0xFF17181F),
            tintCard = Color(0xFF303240),
            tintSelection = Color(0xFFBA8CFF),
            tintTextInput = Color(0xFF8B3FFD),
            button = ButtonColors.secondary,
            icon = IconColors.secondary
        )
    }
}
