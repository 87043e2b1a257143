/*
 * Lays out the entry-point screen as a Material Scaffold with a top bar, a snackbar host and
 * content drawn from the given EntryPointUiState, using the theme's background color. Effects from
 * uiEffectReceiver are paired with an EntryPointScreenEffectReceiver that is built around a notice
 * state derived from the snackbar host state.
 */
package ru.evtatia.sdk.two_fa.entryPoint.presentation.ui

import app.uiutil.g_2
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cj.w_2
import app.compose.d_2
import app.shared.t_2
import ru.evtatia.sdk.guiCompose.theme.ThemeLocals

@Composable
fun EntryPointScreen(
    state: EntryPointUiState,
    uiEffectReceiver: w_2,
    navigateBack: () -> Unit
) {
    // The host state is remembered so it survives recomposition, and the same instance feeds both
    // the notice state and the snackbar host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeState = g_2.R(snackbarHostState)
    t_2.j0(
        uiEffectReceiver,
        remember(noticeState) { EntryPointScreenEffectReceiver(noticeState) }
    )

    Scaffold(
        modifier = d_2.i(Modifier),
        topBar = { EntryPointScreenComposable(navigateBack) },
        snackbarHost = { EntryPointSnackbarHost(snackbarHostState, noticeState) },
        backgroundColor = ThemeLocals.localTheme.current.colors.background,
        content = { paddingValues -> EntryPointContent(state, paddingValues) }
    )
}
