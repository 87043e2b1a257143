package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.ui.graphics.Color

/** The theme's tint under the names the country list reads (colors.theme.tints.primary). */
val ThemeTintView.tints: ScreenAccentColors get() = tint

val ScreenAccentColors.primary: Color get() = main
