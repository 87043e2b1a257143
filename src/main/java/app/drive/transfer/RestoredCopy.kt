package app.drive.transfer

import app.points2.PointsRepository
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What a restore left in the points database, so that its own writes mark no local changes. Room tells the
 * points observer of a write only after it is in, often after the restore has ended; so the observer asks
 * [holds] before it sets point_db_state: a change seen while the restore writes, or while the rows are still
 * the ones it left, is the restore's own.
 */
object RestoredCopy {
    @Volatile
    private var writing = false

    /** A digest of the rows the last restore left, until a change moves the database away from them. */
    private val left = AtomicReference<String?>(null)

    /** Runs the restore's [writes] into [store]; once they are in, what they left is kept. */
    suspend fun <T> write(store: PointsRepository, writes: suspend () -> T): T {
        writing = true
        try {
            return writes().also { left.set(digest(store)) }
        } finally {
            writing = false
        }
    }

    /** True when a change of the points tables is the restore's own: it still writes, or the rows are what it left. */
    suspend fun holds(store: PointsRepository): Boolean {
        if (writing) return true
        val restored = left.get() ?: return false
        if (digest(store) == restored) return true
        // Moved on from the restored rows: later changes are the user's, and need no reading back.
        left.compareAndSet(restored, null)
        return false
    }

    /** Off the main thread, where the observer's collector runs: it reads every row. */
    private suspend fun digest(store: PointsRepository): String = withContext(Dispatchers.Default) {
        MessageDigest.getInstance("SHA-256").digest(store.load().toString().toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
