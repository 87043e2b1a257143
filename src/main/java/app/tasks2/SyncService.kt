package app.tasks2

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Owner of pending work that one RefreshJob syncs: ObfuscatedRunnable case 16 marks it [started]
 * once and, when [pendingCount] is above zero, launches RefreshJob in [scopeHolder]'s scope with
 * [context]. What a sync does is the subclass's.
 */
abstract class SyncService(val scopeHolder: ScopeHolder, val context: CoroutineContext) {
    /** The scope the refresh job is launched in. */
    class ScopeHolder(val coroutineScope: CoroutineScope)

    @Volatile
    var pendingCount = 0
    val started = AtomicBoolean(false)

    abstract suspend fun sync()
}
