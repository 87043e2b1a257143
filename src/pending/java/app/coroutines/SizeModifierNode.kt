/*
 * Measures a single child at the incoming constraints, turns the child's size into anchors and a
 * target through measureBlock, pushes changed anchors into the shared SizeState, and lays out at
 * exactly the child's size. Placement goes to SwitchLambda kind 0, which reads its offset from
 * that same state. The needsRemeasure flag, cleared only by reset, lets lookahead passes after the
 * first skip the anchor computation.
 */
package app.coroutines

import collections.EmptyMapHolder
import core.ValuePair
import functions.Action2
import gestures.DragAxis
import layout.MeasuringNode
import measure.MeasurableItem
import measure.MeasurePolicyResult
import measure.MeasuringScope
import modifier.ModifierNodeBase
import unit.MeasureConstraintsHolder
import unit.MeasureSizeHolder

class SizeModifierNode : ModifierNodeBase(), MeasuringNode {
    @JvmField var state: SizeState? = null
    @JvmField var measureBlock: Action2<Any?, Any?, Any?>? = null
    @JvmField var orientation: DragAxis? = null
    @JvmField var needsRemeasure: Boolean = false

    override fun reset() {
        needsRemeasure = false
    }

    override fun measure(scope: MeasuringScope, measurable: MeasurableItem, constraints: Long): MeasurePolicyResult {
        val placeable = measurable.measure(constraints)

        // Runs on every non-lookahead pass, but on a lookahead pass only until one has set
        // needsRemeasure.
        if (!scope.isLookingAhead() || !needsRemeasure) {
            val measuredWidth = placeable.width
            // Width goes into the upper 32 bits, height into the lower 32 bits
            val packedSize = (placeable.height.toLong() and 0xffffffffL) or (measuredWidth.toLong() shl 32)
            val result = measureBlock!!.invoke(
                MeasureSizeHolder(packedSize),
                MeasureConstraintsHolder(constraints)
            ) as ValuePair<*, *>
            val currentState = state!!
            val newAnchors = result.first as ComposeViewOwner
            val target = result.second

            if (currentState.anchors() != newAnchors) {
                currentState.anchorsState.setValue(newAnchors)
                val mutator = currentState.mutator
                val updateAction = IndexedAction(0, currentState, target)
                val lock = mutator.lock
                // tryLock does not wait: if the lock is free, IndexedAction kind 0 runs while it
                // is held, and if it is taken, the target is applied directly instead.
                val locked = lock.tryLock()
                if (locked) {
                    try {
                        updateAction.invoke()
                    } finally {
                        lock.unlock(null)
                    }
                }
                if (!locked) {
                    currentState.applyTarget(target)
                }
            }
        }

        // Sticky: once a lookahead pass sets it, it stays true until reset.
        needsRemeasure = scope.isLookingAhead() || needsRemeasure
        val width = placeable.width
        val height = placeable.height
        return scope.layout(width, height, EmptyMapHolder.EMPTY, SwitchLambda(scope, this, placeable, 0))
    }
}
