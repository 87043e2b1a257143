/*
 * Builds a centred empty-state column whose colors, spacing and type come from ThemeAccessors at
 * each composition. It ends in a full-width PrimaryButton that carries the caller's action.
 */
package ru.evtatia.sdk.guiCompose.views.emptystates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.kassa.payments.api.PrimaryButton

/**
 * An empty or failure state: illustration, title and subtitle centred, and an action button
 * under them. EmptyStateContent is its restart glue.
 */
@Composable
fun EmptyState(
    modifier: Modifier,
    illustration: Painter,
    title: String,
    subtitle: String,
    actionText: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Arrangement.Center only has room to act when the caller's modifier gives the column more
    // height than its content needs.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 56 dp illustration is tinted with the accent, so every painted pixel takes that one
        // color. The null description leaves it out of accessibility.
        Icon(painter = illustration, contentDescription = null, modifier = Modifier.size(56.dp), tint = ThemeAccessors.colors.accent.main)
        Text(
            text = title,
            modifier = Modifier.padding(top = ThemeAccessors.dimens.spaceL),
            style = ThemeAccessors.textStyle.title,
            textAlign = TextAlign.Center
        )
        // The explicit color overrides whatever color the body style carries.
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = ThemeAccessors.dimens.spaceS),
            style = ThemeAccessors.textStyle.body,
            color = ThemeAccessors.colors.secondaryText,
            textAlign = TextAlign.Center
        )
        // enabled reaches only the button, so the title and subtitle look the same either way.
        PrimaryButton(
            text = actionText,
            modifier = Modifier.fillMaxWidth().padding(top = ThemeAccessors.dimens.spaceL),
            enabled = enabled,
            onClick = onClick
        )
    }
}
