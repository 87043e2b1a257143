package app.actions

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import java.util.concurrent.atomic.AtomicReference

// Recomposer's and SnapshotStateObserver's members used by SwitchingContinuation are private in the
// Compose runtime (no public counterpart, not reachable by the INVISIBLE_MEMBER suppression at run
// time): they are read by java reflection here.

private fun Any.privateField(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).apply { isAccessible = true }.get(this)

private fun Any.privateCall(owner: Class<*>, name: String): Any? =
    owner.getDeclaredMethod(name).apply { isAccessible = true }.invoke(this)

/** The recomposer's state lock (stateLock). */
internal val Recomposer.stateLockRef: Any
    get() = privateField(Recomposer::class.java, "stateLock")!!

/** The pending snapshot invalidations (snapshotInvalidations). */
@Suppress("UNCHECKED_CAST")
internal val Recomposer.snapshotInvalidationsRef: MutableScatterSet<Any?>
    get() = privateField(Recomposer::class.java, "snapshotInvalidations") as MutableScatterSet<Any?>

/** deriveStateLocked(): the continuation to resume once the lock is left, or null. */
internal fun Recomposer.deriveStateLockedRef(): Any? = privateCall(Recomposer::class.java, "deriveStateLocked")

/** The observer's pending change sets (pendingChanges). */
@Suppress("UNCHECKED_CAST")
internal val SnapshotStateObserver.pendingChangesRef: AtomicReference<Any?>
    get() = privateField(SnapshotStateObserver::class.java, "pendingChanges") as AtomicReference<Any?>

/** drainChanges(): true when some observed scope was invalidated. */
internal fun SnapshotStateObserver.drainChangesRef(): Boolean = privateCall(SnapshotStateObserver::class.java, "drainChanges") as Boolean

/** The executor the observer was built with (onChangedExecutor). */
@Suppress("UNCHECKED_CAST")
internal val SnapshotStateObserver.onChangedExecutorRef: (() -> Unit) -> Unit
    get() = privateField(SnapshotStateObserver::class.java, "onChangedExecutor") as (() -> Unit) -> Unit

/** sendNotifications(): runs the invalidation callbacks of the drained changes. */
internal fun SnapshotStateObserver.sendNotificationsRef() {
    privateCall(SnapshotStateObserver::class.java, "sendNotifications")
}
