package app.point.ui

import ru.obtavia.R
import ru.obtavia.app.ui.fragments.point.PointFragment
import ru.obtavia.domain.models.Point
import ui.dialogs.DialogBuilder

/**
 * Fills the confirm sheet for deleting the point the screen edits (PointFragmentClickListener
 * kind 5); on confirm PointFragmentSupplier kind 2 deletes it and leaves the screen.
 */
class PointDeleteDialog(private val fragment: PointFragment, private val point: Point) : (DialogBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder) {
        builder.title = fragment.getString(R.string.dialog_title)
        builder.setFormattedText(R.string.dialog_delete_point, point.name)
        builder.subtitle = fragment.getString(R.string.dialog_delete_text)
        builder.onConfirm = PointFragmentSupplier(fragment, 2)
    }
}
