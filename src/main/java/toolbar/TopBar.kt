package toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** The sign-in screens' top bar: ru.evtatia.sdk.guiCompose.views.topbar.TopBar. */
@Composable
fun TopBar(
    title: String,
    modifier: Modifier = Modifier,
    navigationIcon: Painter? = painterResource(ru.evtatia.sdk.auth.R.drawable.ic_back_m),
    onNavigationClick: () -> Unit = {}
) = ru.evtatia.sdk.guiCompose.views.topbar.TopBar(
    title = title,
    modifier = modifier,
    navigationIcon = navigationIcon,
    onNavigationClick = onNavigationClick
)
