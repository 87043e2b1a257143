package app.work

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend blocks run on the IO dispatcher, by [kind], for [owner]. 7 is what the pay-in-parts
 * screen's view model (app.spay.PaymentViewModel3) runs when it is asked to work in the background
 * (BackgroundRequested); no screen in the build asks it yet and no file holds what it did, so the
 * kind says so when run. [completion] is the continuation slot of the lambda's form; callers pass null.
 */
class IoTask(
    val owner: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        throw IllegalStateException("IoTask kind $kind is not in the build")
    }
}
