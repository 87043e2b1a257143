/*
 * Compose modifier node that forms a drag-and-drop tree through its child and sibling links, and
 * finds candidates through traverseDescendants. Each dispatch method follows only one link. Drop
 * prefers child over sibling. Enter and start prefer sibling over child. Exit goes to both links
 * and then forgets child. dispatchDragLocation picks the child under the pointer, sends enter,
 * exit and location events so the old and new children see the change, and then stores the new
 * child.
 */
package dragdrop

import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.ui.unit.IntSize
import hittest.containsPosition
import ru.evtatia.sdk.kassa.payments.api.positionOf

class DragNode : Modifier.Node(), TraversableNode, LayoutAwareModifierNode {
    /**
     * Zero until the first remeasure; kept current by onRemeasured.
     */
    var size = IntSize.Zero
    var child: DragNode? = null
    var sibling: DragNode? = null

    /**
     * traverseDescendants from this node visits only nodes with the same key, which is why the
     * match can be cast to DragNode.
     */
    override val traverseKey: Any
        get() = DragTraversalKey

    override fun onRemeasured(size: IntSize) {
        this.size = size
    }

    /**
     * Clears both links so a detached node keeps no references into the tree.
     */
    override fun onDetach() {
        child = null
        sibling = null
    }

    fun dispatchDrop(): Boolean {
        val sibling = this.sibling
        val child = this.child

        // Example: with no child and a sibling, the sibling's result is returned; with neither
        // link, the result is false.
        return if (child == null) {
            sibling?.dispatchDrop() ?: false
        } else {
            child.dispatchDrop()
        }
    }

    fun dispatchEntered() {
        val sibling = this.sibling
        val child = this.child

        // Only one path gets the event: the sibling if there is one, otherwise the child.
        if (sibling == null) {
            child?.dispatchEntered()
        } else {
            sibling.dispatchEntered()
        }
    }

    fun dispatchExited() {
        sibling?.dispatchExited()
        child?.dispatchExited()
        // Forgets the child, so the next location event has to find the child again.
        child = null
    }

    fun dispatchStarted() {
        val sibling = this.sibling
        val child = this.child

        if (sibling == null) {
            child?.dispatchStarted()
        } else {
            sibling.dispatchStarted()
        }
    }

    fun dispatchDragLocation(event: DragAndDropEvent) {
        val oldChild = child

        // Keeps the current child while the pointer stays inside it, so no search runs.
        val isInCurrentChild = oldChild != null && containsPosition(oldChild, positionOf(event))

        val newChild: DragNode? = if (isInCurrentChild) {
            oldChild
        } else if (!DragFlags.searchEnabled) {
            null
        } else {
            // First descendant under the drag position
            var match: TraversableNode? = null
            // Stops at the first descendant under the pointer.
            traverseDescendants { node ->
                if (containsPosition(node, positionOf(event))) {
                    match = node
                    TraverseDescendantsAction.CancelTraversal
                } else {
                    TraverseDescendantsAction.ContinueTraversal
                }
            }
            match as DragNode?
        }

        when {
            // Pointer entered a child: the new child gets enter and location, and the sibling gets
            // exit.
            newChild != null && oldChild == null -> {
                newChild.dispatchEntered()
                newChild.dispatchDragLocation(event)
                sibling?.dispatchExited()
            }

            // Pointer left the child: the sibling takes over with enter and location, and the old
            // child gets exit.
            newChild == null && oldChild != null -> {
                sibling?.apply {
                    dispatchEntered()
                    dispatchDragLocation(event)
                }
                oldChild.dispatchExited()
            }

            // Both are non-null here and differ, so the pointer moved from one child to another:
            // the new child enters before the old one exits.
            newChild != oldChild -> {
                newChild?.apply {
                    dispatchEntered()
                    dispatchDragLocation(event)
                }
                oldChild?.dispatchExited()
            }

            else -> {
                // Same child as before: the location goes to it, or to the sibling when there is
                // no child.
                if (newChild != null) {
                    newChild.dispatchDragLocation(event)
                } else {
                    sibling?.dispatchDragLocation(event)
                }
            }
        }

        // Stored last, so the next event compares its position against this choice.
        child = newChild
    }
}
