package app.actions

import ru.obtavia.R
import ru.obtavia.app.ui.fragments.points.PointsFragment
import ru.obtavia.domain.models.Point
import ui.dialogs.DialogBuilder

/**
 * Fills the confirm sheet for deleting the selected points; on confirm the points are deleted and
 * [onDeleted] (finishing the action mode) runs.
 */
class DeletePointsDialog(
    private val fragment: PointsFragment,
    private val points: Collection<Point>,
    private val onDeleted: () -> Unit,
) : (DialogBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder) {
        builder.title = fragment.getString(R.string.dialog_title)
        // The count is both the plural quantity and the format argument.
        builder.text = fragment.resources.getQuantityString(R.plurals.plurals_points_delete, points.size, points.size)
        builder.subtitle = fragment.getString(R.string.dialog_delete_text)
        builder.onConfirm = {
            fragment.viewModel.deletePoints(points, onDeleted)
        }
    }
}
