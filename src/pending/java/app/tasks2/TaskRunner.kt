package app.tasks2

class TaskRunner(
    private val tasks:    Array<TaskKind>,
    private val repository: DataRepository,
    private val ctx:      CacheStore,
) {
    suspend fun run() {
        // Position of the current task in the list, passed on to the handlers.
        var i   = 0

        for (kt in tasks) {
            when (kt) {
                TaskKind.SKIP      -> { }
                TaskKind.PRIMARY   -> repository.runPrimary(ctx, i)
                TaskKind.SECONDARY -> repository.runSecondary(ctx, i)
            }
            // Counts every task, SKIP included, so each handler receives the task's own array
            // position.
            i++
        }
    }
}
