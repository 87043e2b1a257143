/*
 * Turns platform drag events into calls on a tree of DragNode that starts at root. On start, it
 * walks root and every descendant to learn whether any node contains the drag position, and then
 * tells each node in dragTargets that the drag started. Enter, location, exit and drop go to root,
 * and root passes them along its child and sibling links. On end, every node's links are cleared
 * and dragTargets is emptied. Only start and drop return a computed result; every other action
 * returns false.
 */
package dragdrop

import android.view.DragEvent
import android.view.View
import androidx.collection.ArraySet
import androidx.compose.ui.draganddrop.`AndroidDragAndDropManager$modifier$1`
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.traverseDescendants
import hittest.containsPosition
import ru.evtatia.sdk.kassa.payments.api.positionOf

class DragListener : View.OnDragListener, DragManager {

    val root = DragNode()
    /**
     * Nodes told that a drag has started; the set is emptied when the drag ends.
     */
    val dragTargets = ArraySet<DragNode>(0)

    override fun onDrag(v: View, e: DragEvent): Boolean {
        val event = DragAndDropEvent(e)
        return when (e.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                var hasAcceptableDragType = false

                // Sets the flag when a node contains the position, but always continues, so every
                // node is visited even after a match.
                val dispatchOnStarted: (DragNode) -> TraverseDescendantsAction = { node ->
                    if (containsPosition(node, positionOf(event))) {
                        hasAcceptableDragType = true
                    }
                    TraverseDescendantsAction.ContinueTraversal
                }
                // The lambda always returns ContinueTraversal, so root is checked first and its
                // descendants are always walked after it.
                if (dispatchOnStarted(root) == TraverseDescendantsAction.ContinueTraversal) {
                    root.traverseDescendants(dispatchOnStarted)
                }

                val hasAcceptableDropTarget = hasAcceptableDragType
                // Every target is notified whether or not any node contained the position.
                dragTargets.forEach { dragTarget -> dragTarget.dispatchStarted() }
                hasAcceptableDropTarget
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                root.dispatchEntered()
                false
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                root.dispatchDragLocation(event)
                false
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                root.dispatchExited()
                false
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                // Unlinks child and sibling on each visited node, so the next drag does not start
                // with a child left from this one.
                val dispatchOnEnded: (DragNode) -> TraverseDescendantsAction = { node ->
                    node.child = null
                    node.sibling = null
                    TraverseDescendantsAction.ContinueTraversal
                }
                if (dispatchOnEnded(root) == TraverseDescendantsAction.ContinueTraversal) {
                    root.traverseDescendants(dispatchOnEnded)
                }

                // Emptied only after the links are cleared.
                dragTargets.clear()
                false
            }

            DragEvent.ACTION_DROP -> {
                // The result is the drop result from the first node reached through the child
                // links, or through the sibling links when there is no child.
                root.dispatchDrop()
            }

            else -> {
                false
            }
        }
    }

    /**
     * Built with this listener, which is also the DragManager it is given.
     */
    val modifier = `AndroidDragAndDropManager$modifier$1`(this)
}
