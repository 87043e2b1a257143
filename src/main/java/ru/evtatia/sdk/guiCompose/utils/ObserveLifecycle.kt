package ru.evtatia.sdk.guiCompose.utils

import androidx.compose.runtime.Composable
import app.shared.t_2
import kotlinx.coroutines.flow.Flow

/** Collects [flow] while the composition stands, each value to [block] (app.shared.t_2.j0). */
@Composable
fun <T> ObserveLifecycle(flow: Flow<T>, block: suspend (T) -> Unit) = t_2.j0(flow, block)
