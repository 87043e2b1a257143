/*
 * Reads and updates rows of the folders table through Room's SQLite connections. observeFolders
 * gives a Flow that runs its query again whenever Room reports a change to that table, getFolder
 * reads one row by name, and setVisible writes one row's flag. Every read turns a row into a
 * Folder through readFolder, which finds each column by name.
 */
package folders

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.models.Folder
import kotlinx.coroutines.flow.Flow

/**
 * The DAO of the folders table of PointsDatabase.
 */
class TrackFolderDao(val database: RoomDatabase) {

    /**
     * Every folder, read again each time the folders table changes.
     */
    fun observeFolders(): Flow<List<Folder>> =
        createFlow(database, false, arrayOf("folders")) { connection ->
            connection.prepare("SELECT * FROM folders").use { statement ->
                val folders = ArrayList<Folder>()
                // step moves to the next row and returns false after the last one, so an empty
                // table yields an empty list.
                while (statement.step()) {
                    folders.add(readFolder(statement))
                }
                folders
            }
        }

    /**
     * The first folder with this name, or null when none has it.
     */
    suspend fun getFolder(name: String): Folder? =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM folders WHERE name = ? LIMIT 1").use { statement ->
                statement.bindText(1, name)
                // No match gives null. If several rows share the name, LIMIT 1 returns only the
                // first one SQLite reads.
                if (statement.step()) readFolder(statement) else null
            }
        }

    /**
     * Sets the visible flag of the folder with this id.
     */
    suspend fun setVisible(id: String, visible: Boolean) {
        // Runs on a write connection inside a transaction (read-only false, in-transaction true).
        // getFolder uses a read-only connection with no transaction.
        performSuspending(database, false, true) { connection ->
            connection.prepare("UPDATE folders SET visible = ? WHERE id = ?").use { statement ->
                statement.bindLong(1, if (visible) 1L else 0L)
                statement.bindText(2, id)
                // An id that matches no row updates nothing and raises no error.
                statement.step()
            }
        }
    }

    /**
     * Any nonzero visible reads as true, so a stored 1 gives true and 0 gives false.
     * getColumnIndexOrThrow fails when a column is missing from the result.
     */
    private fun readFolder(statement: SQLiteStatement): Folder = Folder(
        id = statement.getText(getColumnIndexOrThrow(statement, "id")),
        name = statement.getText(getColumnIndexOrThrow(statement, "name")),
        icon = statement.getText(getColumnIndexOrThrow(statement, "icon")),
        visible = statement.getLong(getColumnIndexOrThrow(statement, "visible")) != 0L,
        color = statement.getText(getColumnIndexOrThrow(statement, "color")),
    )
}
