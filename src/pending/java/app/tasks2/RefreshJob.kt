package app.tasks2

/**
 * Delegates to owner.sync(); any exception from sync reaches the caller.
 */
class RefreshJob(private val owner: SyncService) {
    suspend fun run() {
        owner.sync()
    }
}
