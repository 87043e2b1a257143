package app.tasks2

/**
 * Delegates to owner.sync(); any exception from sync reaches the caller. Launched as a block.
 */
class RefreshJob(private val owner: SyncService) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    constructor(owner: SyncService, completion: kotlin.coroutines.Continuation<*>?, caseId: Int) : this(owner)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()
    suspend fun run() {
        owner.sync()
    }
}
