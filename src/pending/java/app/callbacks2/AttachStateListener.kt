/*
 * Defers work to a view's attach and detach callbacks, with caseId choosing the behaviour and
 * state holding the shared object for that case. Case 0 waits for attachment, binds the host view
 * to the lifecycle found in its view tree, and writes the result into a shared Ref so the creator
 * can read it. Other cases ignore attachment, and on detach they unregister and release a
 * CompositionRoot.
 */
package app.callbacks2

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlin.jvm.internal.Ref
import app.checks.Checks
import app.ui2.CompositionRoot

// Attach listener: case 0 binds a compose host view to its lifecycle on attach, other cases release a composition on detach.
class AttachStateListener(
    val view: View,
    val state: Any?,
    val caseId: Int
) : View.OnAttachStateChangeListener {

    private fun handleAttach(view: View) {}

    private fun handleDetach(view: View) {}

    override fun onViewAttachedToWindow(view: View) {
        when (caseId) {
            0 -> {
                val hostView = this.view as ComposeHostView
                val lifecycleOwner = hostView.findViewTreeLifecycleOwner()
                if (lifecycleOwner != null) {
                    (state as Ref.ObjectRef<Any?>).element = PlatformHelpers.bindToLifecycle(hostView, lifecycleOwner.lifecycle)
                    // Removing the listener after a successful bind keeps a later re-attach from
                    // binding a second time.
                    hostView.removeOnAttachStateChangeListener(this)
                } else {
                    Checks.illegalState("View tree for $hostView has no ViewTreeLifecycleOwner")
                }
            }
            else -> return
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (caseId) {
            0 -> {
            }
            else -> {
                this.view.removeOnAttachStateChangeListener(this)
                (state as CompositionRoot).release()
            }
        }
    }
}
