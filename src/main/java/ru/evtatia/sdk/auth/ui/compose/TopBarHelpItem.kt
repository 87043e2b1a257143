/*
 * Draws a top-bar help icon at the theme's icon size, tinted with the main accent colour, that
 * calls onClick when tapped while enabled.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors as ThemeLocals

@Composable
internal fun TopBarHelpItem(onClick: () -> Unit, enabled: Boolean) {
    // The unbounded ripple lets the press effect spread past the icon's square. With no content
    // description, accessibility services get no label from the icon. The test tag gives UI tests
    // a fixed handle for finding it.
    Icon(
        modifier = Modifier
            .size(ThemeLocals.LocalDimens.current.iconSize)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                enabled = enabled,
                onClick = onClick
            )
            .testTag("HelpItemTestTags.helpButton"),
        painter = painterResource(R.drawable.ic_hint_m),
        contentDescription = null,
        tint = ThemeLocals.LocalColors.current.accent.main
    )
}
