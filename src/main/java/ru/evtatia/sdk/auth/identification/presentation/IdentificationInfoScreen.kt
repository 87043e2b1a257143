/*
 * Draws a static information page with no store behind it: both texts come from string resources,
 * the look comes from ThemeAccessors, and the only callback is onBack, wired to the top bar.
 */
package ru.evtatia.sdk.auth.identification.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

/** Why the sign-in identifies the user (opened from the phone screen's informer): a title and a text; back closes it. */
@Composable
internal fun IdentificationInfoScreen(onBack: () -> Unit) {
    // systemBarsPadding keeps the page clear of the system bars; the top bar's title is empty, so
    // the heading appears only in the body below.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = { TopBar(title = "", onNavigationClick = onBack) },
        backgroundColor = ThemeAccessors.colors.background,
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Only horizontal padding, so the title sits directly under the top bar.
            Text(
                text = stringResource(R.string.auth_identification_info_title),
                modifier = Modifier.padding(horizontal = ThemeAccessors.dimens.spaceM),
                style = ThemeAccessors.textStyle.title,
            )
            // Padding on all sides puts a spaceM gap between the title and this text, and the
            // secondary color sets the text apart from the title.
            Text(
                text = stringResource(R.string.auth_identification_info_text),
                modifier = Modifier.padding(ThemeAccessors.dimens.spaceM),
                style = ThemeAccessors.textStyle.body,
                color = ThemeAccessors.colors.secondaryText,
            )
        }
    }
}
