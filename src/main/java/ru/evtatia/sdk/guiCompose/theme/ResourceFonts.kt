package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight

/** Compose's resource font for Java callers (AppFonts): Java can't name Font(resId, weight). */
object ResourceFonts {
    @JvmStatic
    fun resourceFont(resId: Int, weight: FontWeight): Font = Font(resId, weight)
}
