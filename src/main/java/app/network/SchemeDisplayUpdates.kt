package app.network

import androidx.room.util.performSuspending

/** Shows or hides the user's scheme [id] on the map: its display flag in userSchemes. */
suspend fun RequestRouter.updateUserScheme(id: String, display: Boolean) = updateDisplay("userSchemes", id, display)

/** Shows or hides the bought scheme [id] on the map: its display flag in schemes. */
suspend fun RequestRouter.updateStoreScheme(id: String, display: Boolean) = updateDisplay("schemes", id, display)

private suspend fun RequestRouter.updateDisplay(table: String, id: String, display: Boolean) {
    performSuspending(config.localSource.database, false, true) { connection ->
        connection.prepare("UPDATE $table SET display = ? WHERE id = ?").use {
            it.bindLong(1, if (display) 1L else 0L)
            it.bindText(2, id)
            it.step()
        }
    }
}
