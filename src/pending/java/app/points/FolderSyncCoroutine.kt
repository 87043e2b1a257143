/*
 * Updates a TrackPointsViewModel's date filter end and saves an edited folder on a
 * FolderDialogViewModel. syncEndDate repeats read, copy and compareAndSet until no concurrent
 * change intervened, and saveFolder stores the folder before logging the action.
 */
package app.points

import app.dispatch3.FolderDialogViewModel
import app.map.overlay2.MapColor
import app.models.DateRange
import java.util.Date

internal suspend fun TrackPointsViewModel.syncEndDate(date: Date) {
    while (true) {
        val value = stateFlow.value
        // When there is no filter, the start comes from a suspending fetch, and it is fetched
        // again on each retry.
        val dateRange = value.dateFilter?.copy(endDate = date)
            ?: DateRange(fetchEarliestPointTime(), date)

        if (stateFlow.compareAndSet(value, value.copy(dateFilter = dateRange))) {
            break
        }
    }
}

internal suspend fun FolderDialogViewModel.saveFolder(name: String, type: String, color: MapColor) {
    // With no selected folder, nothing is saved or logged.
    val current = selectedFolder.value ?: return
    // A blank name is replaced by a generated one numbered after the stored folders.
    val folderName = if (name.isBlank()) {
        "\u041f\u0430\u043f\u043a\u0430\u0414\u0430\u043f\u0414\u0440\u0438\u0444\u0442${folderRepository.getFolderCount() + 1}"
    } else {
        name
    }
    val folder = current.copy(name = folderName, type = type, color = color.toString())
    // The insert runs before the log, so a failing insert leaves no log entry.
    folderRepository.insertFolder(folder)
    // Folders are logged under the "PIN" action type.
    actionLogRepository.logAction(
        if (folder.type == "FOLDER") "PIN" else folder.type,
        color.toString(),
        folder.id
    )
}
