package app.points2

import androidx.room.coroutines.createFlow
import app.db.schemes.MessageDrainer
import app.mappers.toSchemeModel
import app.models.Scheme
import app.scheme2.SchemeQueryDispatcher

/**
 * The schemes the server lists, as stored in the remoteSchemes table of [supabaseClient]'s
 * database.
 */
class RemoteSchemeStore(val supabaseClient: MessageDrainer) {
    /** The purchased schemes, again on each change of the table. */
    val remoteSchemes = RemoteSchemesFlow(
        createFlow(supabaseClient.session, false, arrayOf("remoteSchemes"), SchemeQueryDispatcher(17)),
        0,
    )

    /** Replaces the stored remote schemes with [schemes]. */
    suspend fun saveRemoteSchemes(schemes: List<Scheme>) {
        supabaseClient.drain(ArrayList<Any>(schemes.map { it.toSchemeModel() }))
    }
}
