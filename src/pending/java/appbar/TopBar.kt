package appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** A top bar with a back arrow that calls onLeftButtonClick and right at its end. */
@Composable
fun TopBar(title: String, onLeftButtonClick: () -> Unit, right: @Composable RowScope.() -> Unit = {}) =
    ru.evtatia.sdk.guiCompose.views.topbar.TopBar(title = title, onNavigationClick = onLeftButtonClick, actions = right)
