package navigation

import androidx.compose.runtime.Composable

/** A top bar with a back arrow that calls onBackClicked: ru.evtatia.sdk.guiCompose.views.topbar.TopBar. */
@Composable
fun TopNavBar(title: String, onBackClicked: () -> Unit) =
    ru.evtatia.sdk.guiCompose.views.topbar.TopBar(title = title, onNavigationClick = onBackClicked)
