/*
 * Ties text input requests for a view to a caller's coroutine scope.
 */
package app.callbacks2

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import app.spay.xl_2
import app.inputs.SessionLambda
import app.session.Probe
import app.tasks.CoroutineLauncher
import app.text.TextInputBridge
import app.textinput.InputRequest

// Text input session for a view; runs input requests within the delegate's coroutine context.
class TextInputSession(
    val view: View,
    val textInputService: TextInputBridge,
    val delegate: CoroutineScope
) : CoroutineScope {
    val pending: AtomicReference<Any?> = AtomicReference(null)

    /**
     * Reusing the delegate's context means coroutines started here share its Job and are cancelled
     * along with it.
     */
    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext

    /**
     * Declared to return Nothing, so it never completes normally. The pending reference is handed
     * to the Probe together with the request lambda and the start block.
     */
    suspend fun runSuspending(request: InputRequest): Nothing {
        val sessionLambda = SessionLambda(7, request, this)
        val startBlock = xl_2(this, null, 23)
        CoroutineLauncher.scoped(Probe(sessionLambda, pending, startBlock, null))
    }
}
