package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.ScreenAccentColors
import ru.evtatia.sdk.guiCompose.theme.ThemeDimens
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.auth.loading.AuthLoading

/** The loading screen's store: the typed store view model of AuthLoading (the controller names it Store). */
typealias AuthLoadingStore = RuntimeViewModel<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>

/** The loading screen's spinner: its size and stroke. */
internal val ThemeDimens.progressSize: Dp get() = 48.dp
internal val ThemeDimens.strokeWidth: Dp get() = 4.dp

/** The spinner's color: the theme's accent. */
internal val ScreenAccentColors.primary: Color get() = main
