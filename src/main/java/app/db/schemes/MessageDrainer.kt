/*
 * Refills the RepositoryQuery held in buffer through the session database: drain clears it, then
 * inserts the given list.
 */
package app.db.schemes

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.tracks2.RepositoryQuery

class MessageDrainer(
    val session: RoomDatabase
) {
    val buffer = RepositoryQuery(22)

    /**
     * Clear always runs before insert, each in its own performSuspending call on session.
     */
    suspend fun drain(list: ArrayList<Any>) {
        performSuspending(session, false, true) {
            buffer.clear(it)
        }
        performSuspending(session, false, true) {
            buffer.insert(it, list)
        }
    }
}
