package topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** The sign-in screens' top bar with a title and a navigation icon (toolbar.TopBar). */
@Composable
fun TopBar(title: String, navigationIcon: Painter?, onNavigationClick: () -> Unit) =
    toolbar.TopBar(title = title, navigationIcon = navigationIcon, onNavigationClick = onNavigationClick)
