package ru.evtatia.sdk.guiCompose.views.topBar

import androidx.compose.runtime.Composable

/** A screen's top bar with its title and a back button (toolbar.TopBar). */
@Composable
fun TopAppBar(title: String, onBackClick: () -> Unit) = toolbar.TopBar(title = title, onNavigationClick = onBackClick)
