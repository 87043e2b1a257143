/*
 * Draws a horizontal divider whose color and thickness always come from the theme. Its start, top
 * and bottom gaps default to theme dimensions, and callers may override each one.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ru.evtatia.sdk.guiCompose.theme.GuiTheme

@Composable
fun PaddingItemDivider(
    startPadding: Dp = GuiTheme.dimens.dividerStart,
    topPadding: Dp = GuiTheme.dimens.dividerSpacing,
    bottomPadding: Dp = GuiTheme.dimens.dividerSpacing,
) {
    // No end padding is set, so the line runs to the container's end edge.
    Divider(
        modifier = Modifier.padding(
            start = startPadding,
            top = topPadding,
            bottom = bottomPadding,
        ),
        color = GuiTheme.colors.background.divider,
        thickness = GuiTheme.dimens.dividerThickness,
    )
}
