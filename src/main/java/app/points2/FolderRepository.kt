/*
 * Wraps the folder DAO as a flow of all folders and a suspending lookup by name; each result is
 * rebuilt field by field into a new Folder, and a null from the DAO stays null.
 */
package app.points2

import folders.TrackFolderDao as FolderDao
import kotlinx.coroutines.flow.map
import app.models.Folder

class FolderRepository(
    val source: FolderDao
) {

    val cache =
        source.observeFolders().map { folders -> folders.map { it.toPropertyValue() } }

    suspend fun lookupFolder(
        name: String
    ) = source.getFolder(name)
        ?.toPropertyValue()
    fun Folder.toPropertyValue() = Folder(
        id = id,
        name = name,
        icon = icon,
        color = color,
        visible = visible,
    )

}
