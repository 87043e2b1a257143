package ru.evtatia.sdk.guiCompose.views.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

/**
 * The screens' top bar: title, a navigation icon (the back arrow unless another is given, none
 * when null) that calls onNavigationClick, and actions at the end; a shadow while isElevated
 * (content scrolled under it). The restart lambda TopBarContent is its compiled glue.
 */
@Composable
fun TopBar(
    title: String = "",
    modifier: Modifier = Modifier,
    navigationIcon: Painter? = painterResource(ru.evtatia.sdk.auth.R.drawable.ic_back_m),
    onNavigationClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    backgroundColor: Color = ThemeAccessors.colors.background,
    contentColor: Color = ThemeAccessors.colors.type.primary,
    isElevated: Boolean = false
) {
    TopAppBar(
        title = { Text(text = title, style = ThemeAccessors.textStyle.title3) },
        modifier = modifier,
        navigationIcon = navigationIcon?.let { icon ->
            { IconButton(onClick = onNavigationClick) { Icon(painter = icon, contentDescription = null) } }
        },
        actions = actions,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = if (isElevated) 4.dp else 0.dp
    )
}

/** The same bar with a composable navigation icon (for instance TopBarBackButton). */
@Composable
fun TopBar(title: String, onNavigationClick: () -> Unit, navigationIcon: @Composable () -> Unit) {
    TopAppBar(
        title = { Text(text = title, style = ThemeAccessors.textStyle.title3) },
        navigationIcon = navigationIcon,
        backgroundColor = ThemeAccessors.colors.background,
        contentColor = ThemeAccessors.colors.type.primary,
        elevation = 0.dp
    )
}

/** The back arrow button of a top bar. */
@Composable
fun TopBarBackButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(painter = painterResource(ru.evtatia.sdk.auth.R.drawable.ic_back_m), contentDescription = null)
    }
}
