package ru.obtavia.app.ui.fragments.points.folderdialog

import android.view.View
import androidx.lifecycle.viewModelScope
import app.dispatch3.FolderDialogArgs
import app.dispatch3.FolderDialogViewModel
import app.models.Folder
import app.points2.createOrUpdateAll
import databinding.FragmentFolderDialogBinding
import folders.TrackFolderDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The folder dialog's save button (ActionClickListener kind 14): stores the folder with the name,
 * icon and colour chosen in [views]. With a blank folderId a new visible folder is made; otherwise
 * the folder of that id is written over, keeping its visibility (visible when it was not loaded),
 * on the IO dispatcher; a blank name is numbered after the stored folders. The write runs in the view model's
 * scope; its end closes the dialog (folderSaved).
 */
class FolderSaveClickListener(
    private val dialog: FolderDialog,
    private val views: FragmentFolderDialogBinding
) : View.OnClickListener {

    override fun onClick(view: View) {
        val name = views.nameInput.text.toString()
        val icon = views.iconPicker.checkedIcon.name
        val color = views.colorPicker.checkedColor.name
        val folderId = (dialog.folderDialogArgs.value as FolderDialogArgs).folderId
        val viewModel = dialog.folderDialogViewModel.value as FolderDialogViewModel
        val dao = viewModel.repository.host.source
        if (folderId.isBlank()) {
            viewModel.viewModelScope.launch(EmptyCoroutineContext) {
                dao.createOrUpdateAll(listOf(Folder(UUID.randomUUID().toString(), folderName(dao, name), icon, true, color)))
                viewModel.folderSaved.emit(Unit)
            }
        } else {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                val loaded = viewModel.state.value as? Folder
                dao.createOrUpdateAll(listOf(Folder(folderId, folderName(dao, name), icon, loaded?.visible ?: true, color)))
                viewModel.folderSaved.emit(Unit)
            }
        }
    }

    /** A blank name is replaced by one numbered after the stored folders (FolderSyncCoroutine's saveFolder). */
    private suspend fun folderName(dao: TrackFolderDao, name: String): String = if (name.isBlank()) {
        "\u041f\u0430\u043f\u043a\u0430\u0414\u0430\u043f\u0414\u0440\u0438\u0444\u0442${dao.observeFolders().first().size + 1}"
    } else {
        name
    }
}
