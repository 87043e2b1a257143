@file:JvmName("TypographyFactory")

package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/**
 * The type styles in [fontFamily], colored with [color] (a packed Color value, as TypeColors holds
 * it): the call ThemeLocals.ProvideTheme makes from Java, where Typography's defaults can't be used.
 */
fun typographyOf(fontFamily: FontFamily, color: Long): Typography =
    Typography(fontFamily = fontFamily, color = Color(color.toULong()))
