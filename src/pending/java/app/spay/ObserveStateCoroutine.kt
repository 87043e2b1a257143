/*
 * Launched as a coroutine body, it runs StateCollectBlock over sourceFlow and handler each time
 * owner reaches STARTED, cancels it when owner drops below, and suspends until owner is destroyed.
 */
package app.spay

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui3.LaunchedFlow
import kotlinx.coroutines.CoroutineScope

class ObserveStateCoroutine(
    private val owner: LifecycleScreen,
    private val sourceFlow: LaunchedFlow,
    private val handler: RenderTarget,
    private val appContext: Context,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Case 0 collects in mode 1, every other case in mode 0.
        val mode = if (caseId == 0) 1 else 0
        this.owner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            StateCollectBlock(this.sourceFlow, null, this.handler, this.appContext, mode),
        )
    }
}
