/*
 * Flattens a YooColors set into a run of 48 longs with no count, tag or version in it, and
 * rebuilds the set from that run. writeColors and readColors must change together, because a field
 * added, dropped or moved on one side shifts every value after it.
 */
package ru.evtatia.sdk.guiCompose.theme.style

import android.os.Parcel
import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.BackgroundColors
import ru.evtatia.sdk.guiCompose.theme.ThemeColors
import ru.evtatia.sdk.guiCompose.theme.TypeColors
import ru.evtatia.sdk.guiCompose.theme.YooColors
import ru.evtatia.sdk.guiCompose.theme.colors.ButtonColors
import ru.evtatia.sdk.guiCompose.theme.colors.IconColors

/**
 * A theme's color set in a parcel, as ThemeStyle's writeToParcel writes it ([writeColors]):
 * every color as its long value, text colors, then backgrounds, then the theme's tints with its
 * button and icon colors; [readColors] reads them back in the same order (ThemeStyle's creator).
 */
object ColorsParcel {

    @JvmStatic
    fun writeColors(colors: YooColors, dest: Parcel) {
        val type = colors.type
        longArrayOf(
            type.primaryColor, type.secondaryColor, type.ghostColor, type.inverseColor, type.secondaryInverseColor,
            type.ghostInverseColor, type.successColor, type.alertColor, type.blackColor, type.disableColor,
        ).forEach(dest::writeLong)
        val bg = colors.background
        longArrayOf(
            bg.defaultColor, bg.cardColor, bg.dividerColor, bg.borderColor, bg.ghostColor, bg.toneColor, bg.inverseColor,
            bg.successColor, bg.alertColor, bg.ghostAlertColor, bg.actionRippleColor, bg.actionRippleInverseColor,
            bg.whiteColor, bg.blackColor, bg.cardInverseColor, bg.iconBarColor,
        ).forEach(dest::writeLong)
        val theme = colors.theme
        // The seven tints are Compose Colors, so each is written as its packed value reinterpreted
        // as a signed long, which c() turns back into the same Color.
        listOf(theme.tint, theme.tintFade, theme.tintGhost, theme.tintBg, theme.tintCard, theme.tintSelection, theme.tintTextInput)
            .forEach { dest.writeLong(it.value.toLong()) }
        val button = theme.button
        longArrayOf(
            button.surfaceTint, button.surfaceFade, button.surfaceGhost, button.surfaceInverse, button.textAction,
            button.textInverse, button.textLink,
        ).forEach(dest::writeLong)
        val icon = theme.icon
        longArrayOf(
            icon.surfaceTint, icon.surfaceFade, icon.surfaceGhost, icon.surfaceInverse, icon.symbolDefault,
            icon.symbolTint, icon.symbolFade, icon.symbolInverse,
        ).forEach(dest::writeLong)
    }

    @JvmStatic
    fun readColors(source: Parcel): YooColors {
        // Kotlin evaluates constructor arguments left to right, so each l() or c() takes the next
        // long in write order. The constructors are filled by position and must take their values
        // in exactly that order.
        fun l() = source.readLong()
        fun c() = Color(source.readLong().toULong())
        val type = TypeColors(l(), l(), l(), l(), l(), l(), l(), l(), l(), l())
        val background = BackgroundColors(l(), l(), l(), l(), l(), l(), l(), l(), l(), l(), l(), l(), l(), l(), l(), l())
        // List(7) calls c() for index 0 through 6 in turn, so tints[0] is the first tint written,
        // theme.tint.
        val tints = List(7) { c() }
        val button = ButtonColors(l(), l(), l(), l(), l(), l(), l())
        val icon = IconColors(l(), l(), l(), l(), l(), l(), l(), l())
        // The button and icon sets are read after all seven tints, as they were written, even
        // though ThemeColors takes them as its last arguments.
        val theme = ThemeColors(tints[0], tints[1], tints[2], tints[3], tints[4], tints[5], tints[6], button, icon)
        return YooColors(type, background, theme)
    }
}
