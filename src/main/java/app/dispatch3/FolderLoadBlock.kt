package app.dispatch3

import app.models.Folder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The folder dialog view model's start: loads the folder of [folderId] (the dialog's folderId
 * argument) from the stored folders into the view model's state, which stays null when no folder
 * has that id.
 */
class FolderLoadBlock(
    private val viewModel: FolderDialogViewModel,
    private val folderId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val folders = viewModel.repository.scope.first() as List<*>
        viewModel.mutableState.value = folders.firstOrNull { (it as Folder).id == folderId }
    }
}
