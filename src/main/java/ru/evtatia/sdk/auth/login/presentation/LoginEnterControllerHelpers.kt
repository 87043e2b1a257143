package ru.evtatia.sdk.auth.login.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.shared.t_2
import kotlinx.coroutines.flow.Flow

/** Collects [flow] while the controller stands, each value to [collector]. */
@Composable
internal fun <T> LaunchedEffectCollector(flow: Flow<T>, collector: suspend (T) -> Unit) = t_2.j0(flow, collector)

/** The store's [state] mapped by [map], as Compose state; [initial] until the first one. */
@Composable
internal fun <T, R> rememberViewModelState(state: Flow<T>, map: (T) -> R, initial: R): State<R> = t_2.k0(state, initial, map)

/** The state of the wait-confirmation bottom sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun rememberSheetState(): SheetState = rememberModalBottomSheetState()

/** Hides this sheet in [scope], then runs [then]. */
@OptIn(ExperimentalMaterial3Api::class)
internal fun SheetState.hideSheet(scope: kotlinx.coroutines.CoroutineScope, then: () -> Unit) =
    app.shared.hideBottomSheet(this, scope, then)
