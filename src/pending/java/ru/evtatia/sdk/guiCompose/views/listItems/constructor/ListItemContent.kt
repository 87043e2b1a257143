package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import content.TitleContent
import icons.LeadingIcon
import iconviews.LeadingIconView
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.kassa.payments.api.TrailingContent
import titleviews.ListItemTitleView

/**
 * Renders a list item with an optional leading icon, title content and trailing content.
 *
 * @param modifier The [Modifier] to be applied to the list item layout.
 * @param onClick An optional click listener; the item is clickable only when it is set.
 * @param backgroundColor The color of the background for the list item.
 * @param shape The shape of the background.
 * @param isCompact Selects the heights and icon paddings used by the item.
 * @param icon An optional leading icon; its badge is drawn at the bottom end.
 * @param content The title content of the list item.
 * @param trailing The trailing content rendered together with the title content.
 */
@Composable
internal fun ListItemContent(
    modifier: Modifier,
    onClick: (() -> Unit)?,
    backgroundColor: Color,
    shape: Shape,
    isCompact: Boolean,
    icon: LeadingIcon?,
    content: TitleContent,
    trailing: TrailingContent,
) {
    // Clicks and ripple are enabled only when onClick is non-null. The background comes after
    // clickable and before padding, so the shape also covers the start spacing.
    Row(
        modifier = modifier
            .testTag("ListItem.root")
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                enabled = onClick != null,
                onClick = { onClick?.invoke() }
            )
            .background(backgroundColor, shape)
            .padding(start = ThemeAccessors.dimens().spacing)
            .height(
                if (isCompact) ThemeAccessors.dimens().compactItemHeight else ThemeAccessors.dimens().itemHeight
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without an icon, no end spacing is added, and the title starts right after the start
        // padding.
        if (icon != null) {
            // The icon sits at the top of the row. Compact items use spacing above and below it,
            // and regular items use verticalSpacing.
            Box(
                modifier = Modifier
                    .padding(
                        end = ThemeAccessors.dimens().spacing,
                        top = if (isCompact) ThemeAccessors.dimens().spacing else ThemeAccessors.dimens().verticalSpacing,
                        bottom = if (isCompact) ThemeAccessors.dimens().spacing else ThemeAccessors.dimens().verticalSpacing
                    )
                    .align(Alignment.Top)
            ) {
                LeadingIconView(icon)
                // Copied to a local so that the null check smart-casts it for the painter
                // argument.
                val badge = icon.badge
                if (badge != null) {
                    // Drawn after the icon in the same Box, so the badge overlaps its bottom-end
                    // corner.
                    Image(
                        painter = badge,
                        contentDescription = null,
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(ThemeAccessors.dimens().badgeSize)
                            .align(Alignment.BottomEnd),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
        // Measured after the icon, so fillMaxWidth takes only the remaining width. It repeats the
        // row height so the title area spans the full item.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    if (isCompact) ThemeAccessors.dimens().compactItemHeight else ThemeAccessors.dimens().itemHeight
                )
        ) {
            ListItemTitleView(content, trailing)
        }
    }
}
