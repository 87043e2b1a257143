package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.runtime.Composable
import app.shared.t_2
import kotlinx.coroutines.flow.Flow

/** Collects flow as an effect of the composition, each value to block. */
@Composable
fun <T> CollectAsEffect(flow: Flow<T>, block: suspend (T) -> Unit) = t_2.j0(flow, block)
