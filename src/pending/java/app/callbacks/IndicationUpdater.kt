/*
 * Runs one of two no-argument callbacks for a clickable node, chosen by type. Type 0 re-reads
 * LocalIndication for the node and, when a previously stored factory is replaced by a different
 * one, drops the current indication node and rebuilds it. Any other type calls the node's click
 * handler and returns true.
 */
package app.callbacks

import androidx.compose.foundation.LocalIndication
import app.errors.Preconditions
import app.node.NodeLocals

class IndicationUpdater(
    val outer: ServiceStateListener,
    val type: Int
) : Function0<Any?> {
    
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val node = outer
                val resolvedIndication = NodeLocals.read(node, LocalIndication)
                
                // Only IndicationFactory values are accepted; any other indication is passed to
                // Preconditions.fail, with a message naming it, before the cast below.
                if (resolvedIndication !is IndicationFactory) {
                    Preconditions.fail(
                        (
                            "clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. " + 
                            "Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload " + 
                            "that takes an Indication parameter, and explicitly pass LocalIndication.current there. You can also use " + 
                            "ComposeFoundationFlags.isNonComposedClickableEnabled to temporarily opt-out; note that this flag will be removed " + 
                            "in a future release and is only intended to be a temporary migration aid. The Indication instance provided here was: " + 
                            resolvedIndication
                        )
                    )
                }
                
                val oldIndication = node.indicationFactory
                val newIndication = resolvedIndication as IndicationFactory
                node.indicationFactory = newIndication
                
                // On a first assignment (old factory null), or when the same factory comes back,
                // the value is only stored; the node is rebuilt only when a different factory
                // replaces a previous one.
                if (oldIndication != null && newIndication != oldIndication) {
                    val currentIndicationNode = node.indicationNode
                    // When the node creates indication lazily and none exists yet, nothing is
                    // rebuilt now; otherwise the old node is detached and cleared before
                    // initIndication runs.
                    if (currentIndicationNode != null || !node.createsIndicationLazily) {
                        if (currentIndicationNode != null) {
                            node.detachNode(currentIndicationNode)
                        }
                        node.indicationNode = null
                        node.initIndication()
                    }
                }
                return Unit
            }
            
            else -> {
                outer.onClick.invoke()
                // Boolean true is returned after the click handler runs, whatever the handler did.
                return java.lang.Boolean.TRUE
            }
        }
    }
}
