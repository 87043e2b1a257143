package app.points

import android.widget.CompoundButton
import app.models.Folder

/**
 * The visibility checkbox of a folder row (CheckedChangeHandler's kind 3): hands the row's folder to
 * the adapter's visibility callback, [FolderListAdapter.onFolderClick] (PointsCallback type 2, which
 * switches the folder's visibility); the checked flag itself is not passed.
 */
class FolderVisibilityCheckListener(
    private val adapter: FolderListAdapter,
    private val folder: Folder,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        adapter.onFolderClick.invoke(folder)
    }
}
