package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * A form row with a title and the current value that calls onClick when tapped, as a composable:
 * FormSelectViewKt's FormSelectView in the current composition, its icon color left at the
 * default (defaults bit 0x10).
 */
@Composable
fun FormSelectView(title: String, value: String, onClick: () -> Unit, enabled: Boolean = true, modifier: Modifier = Modifier) =
    FormSelectView(modifier, title, value, enabled, 0L, onClick, currentComposer, 0, 0x10)
