package ru.evtatia.sdk.auth.qrAuth.info.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.shared.t_2
import kotlinx.coroutines.flow.Flow
import ru.evtatia.sdk.guiCompose.theme.ThemeDimens

/** Collects this flow while the info screen is composed, each value to block (app.shared.t_2.j0). */
@Composable
internal fun <T> Flow<T>.ObserveLifecycle(block: suspend (T) -> Unit) = t_2.j0(this, block)

/** The store's states mapped by mapToUiState, as Compose state; initialState until the first one (t_2.k0). */
@Composable
internal fun <T, R> Flow<T>.rememberViewModelState(initialState: R, mapToUiState: (T) -> R): State<R> =
    t_2.k0(this, initialState, mapToUiState)

/** The info screen's logo: its size and its distance from the top bar (steps of the theme's space scale). */
internal val ThemeDimens.logoSize: Dp get() = 96.dp
internal val ThemeDimens.logoTopPadding: Dp get() = spaceXL

/** The side padding of the info screen's title and of its subtitle. */
internal val ThemeDimens.titlePadding: Dp get() = spaceL
internal val ThemeDimens.subtitlePadding: Dp get() = spaceL
