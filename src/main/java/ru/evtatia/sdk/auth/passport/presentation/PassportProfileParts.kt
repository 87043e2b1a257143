// Written for PassportProfileScreen (the account profile): its rows, avatar, outside-account row and error view as
// plain Compose in the SDK's theme, in the form the screen calls them (its first text named SDK composables that no
// file holds).
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import components.AuthDescriptionError
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/** The avatar's side (and the progress spinner's). */
internal val AvatarSize = 64.dp

/** A profile row: its [title] over its [value]; a row that can't be changed shows greyed and takes no click. */
@Composable
internal fun FormSelectView(title: String, value: String, onClick: () -> Unit, enabled: Boolean = true) {
    Column(
        Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = ThemeAccessors.dimens.spaceM, vertical = ThemeAccessors.dimens.spaceS)
    ) {
        Text(title, style = ThemeAccessors.textStyle.body, color = ThemeAccessors.colors.secondaryText)
        Text(value, style = ThemeAccessors.textStyle.body,
            color = if (enabled) ThemeAccessors.colors.primaryText else ThemeAccessors.colors.secondaryText)
    }
}

/** The image at [url] ([loading] while it loads); nothing when there is no url. */
@Composable
internal fun RemoteImage(url: String?, modifier: Modifier, loading: @Composable () -> Unit) {
    if (url != null) SubcomposeAsyncImage(model = url, contentDescription = null, modifier = modifier, loading = { loading() })
}

/**
 * An outside account's row: its [icon], [title] and [tag] (linked or not), the whole row clickable. The profile
 * passes no subtitle, value, selection or trailing parts, so they are not drawn.
 */
@Composable
internal fun SocialAccountRow(
    title: String,
    subtitle: String?,
    value: String?,
    tag: String,
    selected: Boolean,
    icon: Painter,
    compact: Boolean,
    trailing: Any?,
    badge: Any?,
    onClick: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(ThemeAccessors.dimens.spaceM),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(ThemeAccessors.dimens.iconSize))
        Text(title, Modifier.weight(1f).padding(horizontal = ThemeAccessors.dimens.spaceM), style = ThemeAccessors.textStyle.body)
        Text(tag, style = ThemeAccessors.textStyle.body, color = ThemeAccessors.colors.secondaryText)
    }
}

/** A full-screen failure: [image], [description] and, when [showButton], a [buttonText] button calling [onClick]. */
@Composable
internal fun ErrorView(
    modifier: Modifier,
    image: Painter,
    title: String?,
    description: String,
    buttonText: String,
    showButton: Boolean,
    onClick: () -> Unit,
) {
    Column(modifier) {
        AuthDescriptionError(image, title.orEmpty(), description, if (showButton) buttonText else "", onClick)
    }
}
