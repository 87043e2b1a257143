/*
 * Shows a failure message as a centred column: an alert-tinted icon, one body text and a text
 * button that runs onActionClick. Unlike the other TagItem layouts it has no title. The spacing
 * comes from ThemeAccessors.dimens.
 */
package app.uiutil

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** A centred failure message: a leading icon, the message, and an action under it (e.g. try again). */
@Composable
fun TagItem(modifier: Modifier = Modifier, leading: Painter, subtitle: String, actionTitle: String, onActionClick: () -> Unit) {
    // The spaceM horizontal padding is appended after the caller's modifier, so it applies inside
    // it.
    Column(
        modifier = modifier.padding(horizontal = ThemeAccessors.dimens.spaceM),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon takes the theme's alert colour instead of the accent used by the other layouts,
        // at the same 56 dp with no content description.
        Icon(painter = leading, contentDescription = null, modifier = Modifier.size(56.dp), tint = ThemeAccessors.colors.type.alert)
        // The message takes the spaceL gap a title takes elsewhere, and keeps the body style's own
        // colour.
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = ThemeAccessors.dimens.spaceL),
            style = ThemeAccessors.textStyle.body,
            textAlign = TextAlign.Center
        )
        // The button is spaced by spaceS only, closer than the spaceM of the action layout.
        TextButton(onClick = onActionClick, modifier = Modifier.padding(top = ThemeAccessors.dimens.spaceS)) {
            Text(text = actionTitle, color = ThemeAccessors.colors.accent.main)
        }
    }
}
