/*
 * Renders a clickable list row with three parts: a round avatar on the left, the user name on one
 * ellipsized line, and a cluster of overlapping round service logos. The logo box is sized to half
 * of the inner row's measured width. That width is written into remembered state from a layout
 * callback, so it takes effect on the recomposition after the first layout. When disabled, clicks
 * are off and the name and logos are dimmed together.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import ru.evtatia.sdk.auth.api.account.model.Service
import ru.evtatia.sdk.auth.api.account.model.ServiceType
import ru.evtatia.sdk.guiCompose.theme.GuiTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.theme.ThemeVariant
import theming.ThemedTextStyle

/**
 * Alpha given to the name text and the logo box whenever enabled is false.
 */
const val disabledAlpha = 0.3f
/**
 * Share of the inner row width given to the logo box. For example, a 360 px row at density 2 gives
 * 360 × 0.5 / 2 = 90 dp.
 */
const val rightElementWidthPercent = 0.5f

@Composable
fun ItemImageRoundIconServicesView(
    modifier: Modifier = Modifier,
    currentUser: String,
    currentUserAvatar: String?,
    list: List<Service>,
    onItemClick: () -> Unit = { },
    enabled: Boolean = true,
) {
    ThemedTextStyle(ThemeVariant.Colored) {
        // clickable is applied before padding, so the click and ripple area includes the start
        // padding and spans the whole row.
        Row(
            modifier = modifier
                .testTag("ListItem.root")
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = enabled,
                    onClick = onItemClick,
                )
                .padding(start = ThemeAccessors.dimens.edgePadding)
                .heightIn(min = ThemeAccessors.dimens.listItemMinHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Needs RowScope so the avatar can align itself to the top of the row.
            LeftImage(currentUserAvatar)
            Box(modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = ThemeAccessors.dimens.listItemMinHeight)) {
                // Starts at Float.MAX_VALUE until the first layout reports a size, so the first
                // frame's logo width is limited only by the incoming constraints. Each callback
                // write triggers another recomposition.
                var rightWidth by remember { mutableFloatStateOf(Float.MAX_VALUE) }
                // Kept as a raw factor so the callback can turn pixels into dp by plain division.
                val density = LocalDensity.current.density
                Row(
                    modifier = Modifier
                        .padding(end = ThemeAccessors.dimens.edgePadding)
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates ->
                            // part of the row width, converted from pixels to dp
                            rightWidth = coordinates.size.width * rightElementWidthPercent / density
                        }
                        .align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weighted children are measured after unweighted ones, so the logo box takes
                    // its fixed width first. The name fills what is left and ellipsizes on
                    // overflow.
                    Text(
                        text = currentUser,
                        modifier = Modifier
                            .weight(1f)
                            .alpha(if (enabled) 1f else disabledAlpha),
                        color = ThemeAccessors.colors.text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ThemeAccessors.typography.body,
                    )
                    // Padding comes after width, so the start gap is taken from inside rightWidth
                    // and the logos get rightWidth minus contentPadding. The logos are centred in
                    // the box. A logo at reversed index k gets k × listSpacing of end padding,
                    // which shifts it k × listSpacing / 2 to the left. With three services the
                    // offsets are 0, half a step and one step, so the first service is drawn last,
                    // on top and furthest left.
                    Box(
                        modifier = Modifier
                            .height(ThemeAccessors.dimens.avatarSize)
                            .alpha(if (enabled) 1f else disabledAlpha)
                            .width(rightWidth.dp)
                            .padding(start = ThemeAccessors.dimens.contentPadding)
                            .align(Alignment.Top),
                        contentAlignment = Alignment.Center,
                    ) {
                        // reversed so that the first service is drawn on top
                        list.asReversed().forEachIndexed { index, service ->
                            AsyncImage(
                                model = service.logoUrl,
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = GuiTheme.dimens.listSpacing * index)
                                    .size(size = GuiTheme.dimens.iconSize)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
            }
        }
    }

}

/**
 * Draws the avatar at a fixed avatarSize, clipped to a circle and pinned to the row's top. The
 * padding is applied before size, so it adds space around the avatar rather than shrinking it.
 */
@Composable
private fun RowScope.LeftImage(avatarUrl: String?) {
    Box(modifier = Modifier
        .padding(
            top = ThemeAccessors.dimens.contentPadding,
            end = ThemeAccessors.dimens.edgePadding,
            bottom = ThemeAccessors.dimens.contentPadding,
        )
        .size(ThemeAccessors.dimens.avatarSize)
        .clip(CircleShape)
        .align(alignment = Alignment.Top)) {
        // SubcomposeAsyncImageContent draws whatever the loader currently holds for avatarUrl.
        SubcomposeAsyncImage(model = avatarUrl, contentDescription = null) {
            SubcomposeAsyncImageContent()
        }
    }
}


/**
 * Preview with no avatar and two services that share one logo URL, which shows the overlapping
 * layout.
 */
@androidx.compose.ui.tooling.preview.Preview
@Composable
private fun ItemImageRoundIconServicesPreview() {
    ItemImageRoundIconServicesView(currentUser = "user@mail.example",
        currentUserAvatar = null, list = listOf(
            Service(
                type = ServiceType.WALLET,
                servicedId = "dsd",
                logoUrl = "https://random.imagecdn.app/200/200",
            ),
            Service(
                type = ServiceType.WALLET,
                servicedId = "dsd",
                logoUrl = "https://random.imagecdn.app/200/200",
            )
        ),
        onItemClick = { })
}
