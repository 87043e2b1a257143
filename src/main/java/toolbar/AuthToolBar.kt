package toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** The sign-in screens' top bar with an optional navigation icon (none: no icon). */
@Composable
fun AuthToolBar(title: String, navigationIcon: Painter?, onNavigationClick: () -> Unit) =
    TopBar(title = title, navigationIcon = navigationIcon, onNavigationClick = onNavigationClick)
