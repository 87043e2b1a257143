package ru.obtavia.app.ui.fragments.points.folderdialog

import android.view.View
import androidx.lifecycle.viewModelScope
import app.dispatch3.FolderDialogArgs
import app.dispatch3.FolderDialogViewModel
import app.models.Folder
import app.points2.createOrUpdateAll
import app.ui.helpers.ViewUtils
import databinding.FragmentFolderDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The folder dialog's save button (ActionClickListener kind 14): stores the folder with the name,
 * icon and colour chosen in [views]. With a blank folderId a new visible folder is made; otherwise
 * the folder of that id is written over, keeping its visibility (visible when it was not loaded),
 * on the IO dispatcher. The dialog closes at once, without waiting for the write, which runs in
 * the view model's scope.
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
                dao.createOrUpdateAll(listOf(Folder(UUID.randomUUID().toString(), name, icon, true, color)))
            }
        } else {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                val loaded = viewModel.state.value as? Folder
                dao.createOrUpdateAll(listOf(Folder(folderId, name, icon, loaded?.visible ?: true, color)))
            }
        }
        ViewUtils.goBack(dialog)
    }
}
