package ru.evtatia.sdk.guiCompose.views.headlines

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.ThemeLocals

/**
 * Renders the headline content.
 *
 * @param modifier The modifier to be applied to the headline root.
 * @param minHeight Minimum height of the headline root.
 * @param topPadding Padding applied to the top of the headline row.
 * @param onPositioned Callback receiving the positioned row height plus [baselineOffset].
 * @param baselineOffset Offset added to the height reported to [onPositioned].
 * @param text The content text for the headline.
 * @param bottomPadding Padding applied to the bottom of the headline text.
 * @param textColor The color for the headline text.
 * @param textStyle The text style to be applied to the headline text.
 */
@Composable
internal fun HeadlineContent(
    modifier: Modifier,
    minHeight: Float,
    topPadding: Float,
    onPositioned: (Float) -> Unit,
    baselineOffset: Float,
    text: String,
    bottomPadding: Float,
    textColor: Color,
    textStyle: TextStyle
) {
    // Outer container for the entire headline layout
    Box(
        modifier = modifier
            .testTag("Headline.root")
            .fillMaxWidth()
            .heightIn(min = minHeight.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = false,
                onClick = {}
            )
            .padding(
                start = ThemeLocals.LocalDimens.current.spacing,
                end = ThemeLocals.LocalDimens.current.spacing
            ),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Row holding the headline text
        Row(
            modifier = Modifier
                .padding(top = topPadding.dp)
                .onGloballyPositioned { coordinates ->
                    onPositioned(coordinates.size.height + baselineOffset)
                }
        ) {
            // Text component for the headline content
            Text(
                text = text,
                modifier = Modifier
                    .testTag("Headline.text")
                    .weight(1f)
                    .padding(bottom = bottomPadding.dp)
                    .alignByBaseline(),
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = Int.MAX_VALUE,
                style = textStyle
            )
        }
    }
}
