package ru.evtatia.sdk.guiCompose.views.topBar

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar

/** A screen's top bar with its title and a back button (the SDK's TopBar). */
@Composable
fun TopAppBar(title: String, onBackClick: () -> Unit) = TopBar(title = title, onNavigationClick = onBackClick)
