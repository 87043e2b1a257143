package app.common

import androidx.sqlite.SQLiteConnection

/**
 * A write on the tracks database run inside a transaction, chosen by [kind]. Kind 8 ends every live
 * recording: the tracks that were being recorded become ordinary tracks (isLive=0), so the lists
 * that show only finished tracks pick them up.
 */
class ConnectionBlock(private val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            8 -> {
                val statement = connection.prepare("UPDATE tracks SET isLive=0 WHERE isLive=1")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
