/*
 * Compose pieces for one row of a constructor-style list: a fixed add-action icon, a title column,
 * a tinted image and a tag drawn through ItemSubtitle. ListItem picks which of these to draw from
 * the runtime type of the ConstructorItem it gets, and passes the caller's modifier straight
 * through. Padding and spacing come from the theme's dimens, read at composition time, so the
 * shown composables should be called inside the theme providers.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.theme.ThemeLocals
import ru.evtatia.sdk.kassa.payments.api.ConstructorItem
import subtitle.ItemSubtitle

@Composable
internal fun ItemIcon(
    modifier: Modifier = Modifier,
) {
    // The padding surrounds the icon, so the box is larger than the icon by iconPadding on each
    // side.
    val dimens = ThemeLocals.LocalDimens.current
    Box(
        modifier = modifier
            .padding(dimens.iconPadding),
        contentAlignment = Alignment.Center
    ) {
        // The drawable and tint are fixed, so each ActionItem looks the same whatever data it
        // carries; a null contentDescription marks the icon as decorative for accessibility.
        Icon(
            painter = painterResource(id = R.drawable.ym_ic_action_add),
            contentDescription = null,
            tint = ThemeAccessors.colors.palette.icon.tint
        )
    }
}

@Composable
internal fun ItemTitle(
    title: String?,
    modifier: Modifier = Modifier,
) {
    val dimens = ThemeLocals.LocalDimens.current
    // spacedBy only adds gaps between children, so with the single title text here titleSpacing
    // has no visible effect.
    Column(
        modifier = modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.spacedBy(dimens.titleSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        ItemTitleText(text = title)
    }
}

@Composable
internal fun ItemImage(
    resource: Painter,
    iconTint: Color,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .padding(ThemeAccessors.dimens.imagePadding)
            .fillMaxWidth(1f),
        contentAlignment = Alignment.Center
    ) {
        // fillMaxSize makes the icon take the box's whole area left after imagePadding, so the
        // painter is scaled to the full width instead of its own size.
        Icon(
            painter = resource,
            contentDescription = null,
            tint = iconTint,
            modifier = Modifier
                .fillMaxSize(),
        )
    }
}

@Composable
internal fun ItemTag(
    tag: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The tag text is shown as a subtitle, and with the default enabled = true it is drawn in
        // its enabled style.
        ItemSubtitle(
            text = tag,
            null,
            enabled = enabled
        )
    }
}


@Composable
internal fun ListItem(
    model: ConstructorItem,
    modifier: Modifier = Modifier
) {
    // Branches are tested in order, so a model that matches more than one of these types takes the
    // first match; any other type throws.
    when (model) {
        is ConstructorItemBase -> {
            ItemTitle(
                title = null,
                modifier = modifier
            )
        }

        is TagItem -> {
            ItemTag(
                tag = model.value,
                modifier = modifier,
                enabled = true
            )
        }

        is IconItem -> {
            ItemImage(
                iconTint = model.tint,
                resource = model.painter,
                modifier = modifier
            )
        }

        is ActionItem -> {
            ItemIcon(
                modifier = modifier
            )
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
