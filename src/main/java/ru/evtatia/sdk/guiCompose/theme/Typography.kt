/*
 * Builds a full set of text styles from one font family and one color. Each style's default reads
 * the fontFamily and color parameters, so passing either one restyles every style not passed
 * explicitly. Java callers go through the masked secondary constructor, which only picks the
 * family and color and leaves every style to its default. Screens may also read role names, each
 * of which returns one of the stored styles.
 */
package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Copy keeps the stored styles as they are, so copy(color = ...) changes only the color property
 * and leaves every style with the old color; build a new instance to recolor the styles. The
 * default color, and the one the secondary constructor makes, treats the Long as the raw packed
 * value of a Compose Color, not as an ARGB number like 0xFF000000.
 */
data class Typography(
    val fontFamily: FontFamily = AppFonts.RobotoFamily,
    val color: Color = Color(TypeColors.DarkTypeColors.primaryColor.toULong()),
    val header: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 50.sp,
        color = color,
        lineHeight = 50.sp
    ),

    val display1: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 60.sp,
        letterSpacing = 0.82.sp,
        color = color,
        lineHeight = 64.sp
    ),

    val display2: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 48.sp,
        color = color,
        lineHeight = 52.sp
    ),

    val title1: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 34.sp,
        color = color,
        lineHeight = 40.sp
    ),

    val title2: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 25.sp,
        letterSpacing = 0.36.sp,
        color = color,
        lineHeight = 28.sp
    ),

    val title3: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 19.sp,
        letterSpacing = 0.38.sp,
        color = color,
        lineHeight = 24.sp
    ),

    val headline1: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 13.sp,
        letterSpacing = 0.2.sp,
        color = color,
        lineHeight = 18.sp
    ),

    val headline2: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        letterSpacing = 0.4.sp,
        color = color,
        lineHeight = 16.sp
    ),

    val body: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        letterSpacing = 0.2.sp,
        color = color,
        lineHeight = 22.sp
    ),

    val bodyMedium: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        letterSpacing = 0.2.sp,
        color = color,
        lineHeight = 22.sp
    ),

    val bodyBold16: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        letterSpacing = 0.2.sp,
        color = color,
        lineHeight = 20.sp
    ),

    val caption1: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp,
        letterSpacing = (-0.08).sp,
        color = color,
        lineHeight = 16.sp
    ),

    val caption1Medium: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 13.sp,
        letterSpacing = (-0.08).sp,
        color = color,
        lineHeight = 16.sp
    ),

    val caption2: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 11.sp,
        letterSpacing = 0.07.sp,
        color = color,
        lineHeight = 13.sp
    ),

    val captionBar: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Medium,
        fontSize = 12.sp,
        letterSpacing = (-0.08).sp,
        color = color,
        lineHeight = 16.sp
    ),

    val caption14: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        letterSpacing = (0.2).sp,
        color = color,
        lineHeight = 20.sp
    )
)
{
    /**
     * The constructor with a mask of defaulted arguments that Java (AppFonts) calls: bit 0 takes the
     * default font family (as does a null one), bit 1 the default color; the styles always take
     * their defaults, over the family and color chosen.
     */
    constructor(fontFamily: FontFamily?, color: Long, defaults: Int) : this(
        fontFamily = if (defaults and 1 != 0 || fontFamily == null) AppFonts.RobotoFamily else fontFamily,
        color = if (defaults and 2 != 0) Color(TypeColors.DarkTypeColors.primaryColor.toULong()) else Color(color.toULong())
    )

    /** Type styles under the roles the screens name, over the styles above. */
    val title: TextStyle get() = title2
    // Each alias is a getter, so it reads its backing style on every call and follows any style
    // passed to the constructor; caption gives caption1, 13 sp at normal weight.
    val caption: TextStyle get() = caption1
    // buttonText gives bodyMedium, 16 sp at medium weight with a 22 sp line height.
    val buttonText: TextStyle get() = bodyMedium
    // Header3 gives title3, 19 sp bold with a 24 sp line height.
    val Header3: TextStyle get() = title3
    // ParagraphPrimary_s gives caption14, 14 sp at normal weight with a 20 sp line height.
    val ParagraphPrimary_s: TextStyle get() = caption14
}
