package app.check

import app.points2.SyncCoordinator
import app.ui.purchase.PurchaseViewModel
import app.ui.purchase.checkAuth
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A suspend block over [target], chosen by [kind]; [completion] is the continuation slot of the
 * lambda's form (callers pass null). The result type is the caller's: withContext callers read a
 * Boolean, launch callers nothing.
 * 16: the points tables changed (RefreshTask on the [SyncCoordinator]); `true` (there are local
 * changes) goes into the coordinator's conflated queue, so changes in quick succession merge into one;
 * SchemesViewModel stores it as the point_db_state marker.
 * 15: the purchase starts again ([PurchaseViewModel.checkAuth]: the sign-in is checked, then the payment form opens),
 * as the purchase sheet's "check again" after a failed payment asks (PurchaseActions 1).
 */
class SecurityCheckCoroutine<T>(
    val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val kind: Int,
) : suspend (CoroutineScope) -> T {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): T = when (kind) {
        15 -> (target as PurchaseViewModel).checkAuth()
        16 -> ((target as SyncCoordinator).queue as kotlinx.coroutines.channels.SendChannel<Any?>).send(true)
        else -> throw IllegalStateException("SecurityCheckCoroutine kind $kind is not in the build")
    } as T
}
