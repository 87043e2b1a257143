/*
 * Shows a spinner tinted with the theme accent color, centered in the parent, while show is true,
 * and composes nothing at all otherwise.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ru.evtatia.sdk.guiCompose.theme.ThemeAccessors

import androidx.compose.material.CircularProgressIndicator

@Composable
fun ProgressIndicator(
    show: Boolean,
) {
    if (show) {
        // Filling all available space lets Center alignment put the spinner in the middle of the
        // parent.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                Modifier,
                ThemeAccessors.colors.accent.main
            )
        }
    }
}
