package app.points

import app.models.Folder
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.points.PointsFragment
import ui.dialogs.DialogBuilder

/**
 * Fills the confirm sheet for deleting a folder (the folders list's delete action, PointsCallback
 * type 3); on confirm the folder and the points in it are deleted.
 */
class DeleteFolderDialog(
    private val fragment: PointsFragment,
    private val folder: Folder,
) : (DialogBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder) {
        builder.title = fragment.getString(R.string.dialog_title)
        builder.setFormattedText(R.string.dialog_delete_folder, folder.name)
        builder.subtitle = fragment.getString(R.string.dialog_delete_text)
        builder.onConfirm = { fragment.viewModel.deleteFolder(folder) }
    }
}
