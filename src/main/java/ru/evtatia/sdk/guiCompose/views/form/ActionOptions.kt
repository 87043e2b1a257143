package ru.evtatia.sdk.guiCompose.views.form

import androidx.compose.ui.graphics.painter.Painter

/**
 * Represents an action configuration for form fields.
 *
 * @property painter Icon painter for the action.
 * @property onClick Click handler for the action.
 * @property predicate Predicate function of the action.
 */
data class ActionOptions(
    val painter: Painter,
    val onClick: () -> Unit,
    val predicate: () -> Unit
)
