package app.coroutines

import app.db.schemes.MessageDrainer
import app.entities.RemoteSchemeEntity

/**
 * A block run inside a database transaction, chosen by [code]: 22 replaces the remoteSchemes rows
 * with [items].
 */
class SyncSchemesBlock(
    val drainer: MessageDrainer,
    val items: List<RemoteSchemeEntity>,
    val code: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (code) {
            22 -> drainer.drain(ArrayList<Any>(items))
            else -> throw IllegalArgumentException("SyncSchemesBlock $code")
        }
    }
}
