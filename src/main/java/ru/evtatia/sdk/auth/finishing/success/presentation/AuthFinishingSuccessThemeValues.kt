package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.SendChannel
import ru.evtatia.sdk.guiCompose.theme.ScreenColors
import ru.evtatia.sdk.guiCompose.theme.ThemeDimens

/** The finishing screen's spacing from the screen's edges and between its blocks. */
internal val ThemeDimens.contentSpacing: Dp get() = spaceM

/** The spinner's padding, size and stroke. */
internal val ThemeDimens.progressSpacing: Dp get() = spaceM
internal val ThemeDimens.progressSize: Dp get() = 48.dp
internal val ThemeDimens.strokeWidth: Dp get() = 4.dp

/** The screen's background and its secondary text color. */
internal val ScreenColors.colorBackground: Color get() = background
internal val ScreenColors.colorTextSecondary: Color get() = secondaryText

/** Sends an action of the screen to its store's action input (the store view model's actions). */
internal fun SendChannel<Any?>.accept(action: Any?) {
    trySend(action)
}
