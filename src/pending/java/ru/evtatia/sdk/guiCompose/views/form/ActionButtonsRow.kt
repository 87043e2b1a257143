package ru.evtatia.sdk.guiCompose.views.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable

/**
 * Row of digit cells drawn with [FormFields.digitCell].
 *
 * @param count Number of cells to draw.
 * @param value Digit string passed to every cell together with the cell index.
 */
@Composable
internal fun ActionButtonsRow(
    count: Int,
    value: String
) {
    // Cells are centred as a group, so a short count stays in the middle of the row.
    Row(
        horizontalArrangement = Arrangement.Center
    ) {
        // A count of zero or less draws no cells.
        for (index in 0 until count) {
            // Each cell gets the whole string and its own index.
            FormFields.digitCell(value, index)
        }
    }
}
