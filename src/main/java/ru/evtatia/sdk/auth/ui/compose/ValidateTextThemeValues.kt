package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import ru.evtatia.sdk.guiCompose.theme.ScreenAccentColors
import ru.evtatia.sdk.guiCompose.theme.ScreenTextColors
import ru.evtatia.sdk.guiCompose.theme.Typography
import ru.evtatia.sdk.guiCompose.theme.YooColors

/** The success accent (a met rule's check): its tint is the success text color. */
internal class SuccessColors(val tint: Color)

internal val ScreenAccentColors.success: SuccessColors get() = SuccessColors(Color(0xFF009961))

/** The text colors of this color set. */
internal val YooColors.text: ScreenTextColors get() = ScreenTextColors(this)

/** The style of a hint under a field. */
internal val Typography.hintText: TextStyle get() = caption1
