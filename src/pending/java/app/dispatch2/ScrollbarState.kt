/*
 * Keeps untyped fields that each method casts to what it needs. Drawing and interaction handling
 * treat alphaState as an animated float and interactions as a list. Pointer dispatch treats
 * alphaState as pointer targets and interactions as an event converter. scrollToItem treats
 * sizeProvider and alphaState as int states and lastInteraction as a scroll position.
 * onInteraction tracks hover, focus and drag interactions that are still active and animates the
 * alpha, which drawScrollbar then draws with.
 */
package app.dispatch2

import app.scheme2.Easings
import app.scheme2.PaymentOptionsViewModel
import app.scheme2.TimedSpec
import app.scheme2.viewModelOf
import app.scroll.ScrollState
import bounds.Ranges
import canvas.CanvasContext
import checks.Failures
import drawing.DrawOps
import events.PointerEventConverter
import geometry.OffsetMath
import geometry.PackedVelocity
import graphics.BrushColor
import highlight.AlphaDefaults
import highlight.InteractionAlphas
import input.RawPointerEvent
import interaction.DragAborted
import interaction.DragBegin
import interaction.DragEnd
import interaction.FocusGained
import interaction.FocusLost
import interaction.HoverEnd
import interaction.HoverStart
import interaction.UserInteraction
import layout.PositionMapper
import pointer.PointerChange
import pointer.PointerChanges
import pointer.PointerTargets
import sparse.IdMap
import state.IntState
import tasks.TaskScope
import tasks.startJob
import transform.ContextTransform
import tree.HitResults
import tree.LayoutTreeNode
import tree.NodeDrawScope
import java.util.ArrayList

class ScrollbarState() {
    /**
     * This is the top interaction recorded by onInteraction; measure and scrollToItem cast it to
     * hit results and to a scroll position instead.
     */
    var lastInteraction: Any? = null
    /**
     * drawScrollbar uses this as a clip switch, and measure uses it as a reentrancy guard.
     */
    var isMeasuring: Boolean = false
    var sizeProvider: Any? = null
    var alphaState: Any? = null
    var interactions: Any? = null

    constructor(isMeasuring: Boolean, sizeProvider: () -> InteractionAlphas) : this() {
        this.isMeasuring = isMeasuring
        this.sizeProvider = sizeProvider
        // Alpha starts at 0, so nothing is drawn until an interaction animates it up.
        alphaState = viewModelOf(0f)
        interactions = ArrayList<Any>()
    }

    fun drawScrollbar(drawScope: NodeDrawScope, crossAxisOffset: Float, color: Long) {
        val canvasScope = drawScope.canvasScope
        val alpha = (alphaState as PaymentOptionsViewModel<Float>).value
        // The negated comparison also returns when alpha is NaN, not only when it is zero or
        // negative.
        if (!(alpha > 0f)) return

        val tinted = BrushColor.withAlpha(color, alpha)
        if (isMeasuring) {
            // Clip the drawing to the current bounds
            val width = PackedVelocity.x(canvasScope.size())
            val height = PackedVelocity.y(canvasScope.size())

            val context = canvasScope.drawContext
            val previousSize = context.currentSize()
            // The save happens before the clip, and the restore and setSize run in finally, so the
            // canvas and its size go back to their earlier state even if drawing throws.
            context.canvas().save()
            try {
                ((context.transform as ContextTransform).context as CanvasContext).canvas().clipRect(
                    0.0f,
                    0.0f,
                    width,
                    height,
                    1
                )
                DrawOps.drawCircle(crossAxisOffset, 124, tinted, 0L, drawScope)
            } finally {
                context.canvas().restore()
                context.setSize(previousSize)
            }
            return
        }
        DrawOps.drawCircle(crossAxisOffset, 124, tinted, 0L, drawScope)
    }

    fun onInteraction(interaction: UserInteraction, scope: TaskScope) {
        // Start events are added, and end or abort events remove their matching start, so the list
        // holds only interactions still in progress.
        val list = interactions as ArrayList<Any>
        // added is true only for HoverStart, so the hovered alpha below applies only to a hover
        // start.
        val added = interaction is HoverStart
        if (added) {
            list.add(interaction)
        } else if (interaction is HoverEnd) {
            list.remove(interaction.start)
        } else if (interaction is FocusGained) {
            list.add(interaction)
        } else if (interaction is FocusLost) {
            list.remove(interaction.focus)
        } else if (interaction is DragBegin) {
            list.add(interaction)
        } else if (interaction is DragEnd) {
            list.remove(interaction.start)
        } else if (interaction is DragAborted) {
            list.remove(interaction.start)
        } else {
            // Any other interaction type returns before lastInteraction or the alpha can change.
            return
        }

        // The newest remaining interaction decides the effect, and an animation starts only when
        // it differs from the previous one.
        val last = list.lastOrNull() as UserInteraction?

        if (last != lastInteraction) {
            if (last != null) {
                val alphas = (sizeProvider as () -> InteractionAlphas)()
                // The target comes from the incoming interaction, not from last. For example, a
                // HoverEnd that leaves an earlier FocusGained on top animates to 0f.
                val targetAlpha = if (added) alphas.hovered else {
                     if (interaction is FocusGained) alphas.focused else {
                         if (interaction is DragBegin) alphas.dragged else 0f
                     }
                }

                // Hover keeps the default fade, while focus or drag on top switches to a TimedSpec
                // of 45 with standard easing.
                var animationSpec = AlphaDefaults.fadeSpec
                if (last !is HoverStart) {
                    if (last is FocusGained) {
                        animationSpec = TimedSpec(45, easing = Easings.standard)
                    } else if (last is DragBegin) {
                        animationSpec = TimedSpec(45, easing = Easings.standard)
                    }
                }

                // The animation runs as a job in scope, so this method returns before the alpha
                // changes.
                scope.startJob {
                    (alphaState as PaymentOptionsViewModel<Float>).animateTo(targetAlpha, animationSpec)
                }

            } else {
                // With nothing active, the alpha fades to 0. Leaving a drag uses a TimedSpec of
                // 150, and anything else uses the default fade.
                val old = lastInteraction as UserInteraction?
                val animationSpec = if (old is DragBegin) {
                    TimedSpec(150, easing = Easings.standard)
                } else {
                    AlphaDefaults.fadeSpec
                }
                scope.startJob {
                    (alphaState as PaymentOptionsViewModel<Float>).animateTo(0f, animationSpec)
                }
            }
            // This is updated only on a change, so repeated events with the same top interaction
            // start no new animation.
            lastInteraction = last
        }
    }

    fun measure(event: RawPointerEvent, positionMapper: PositionMapper, isInBounds: Boolean): Int {
        val targets = alphaState as PointerTargets
        val hitResults = lastInteraction as HitResults
        // A nested call returns 0 at once. The casts above still run first.
        if (isMeasuring) return 0
        var dispatched = 0
        var movementConsumed = 0
        var anyConsumed = 0
        try {
            // The flag is cleared on both the throw path and the normal return, so a failed
            // dispatch does not block later calls.
            isMeasuring = true
            val converted = (interactions as PointerEventConverter).convert(event, positionMapper)
            val changes = converted.c as IdMap

            // Hover when no pointer is or was pressed
            var isHover = true
            for (i in 0 until changes.size()) {
                val change = changes.valueAt(i) as PointerChange
                if (change.pressed || change.previousPressed) {
                    isHover = false
                    break
                }
            }

            // Hit testing runs for every change while hovering, but otherwise only for pointers
            // that just went down.
            for (i in 0 until changes.size()) {
                val change = changes.valueAt(i) as PointerChange
                if (isHover || PointerChanges.changedToDown(change)) {
                    (sizeProvider as LayoutTreeNode).hitTest(change.position, lastInteraction as HitResults, change.type, true)
                    if (!hitResults.entries.isEmpty()) {
                        targets.addPath(PointerChanges.changedToDown(change), change.id, hitResults)
                        hitResults.clear()
                    }
                }
            }

            dispatched = if (targets.dispatch(converted, isInBounds)) 1 else 0

            // Movement consumption is checked only when converted.b is false, so otherwise bit 1
            // stays 0.
            if (!converted.b) {
                for (i in 0 until changes.size()) {
                    val change = changes.valueAt(i) as PointerChange
                    // A change counts only if its position moved and it was also consumed.
                    if (!OffsetMath.equal(PointerChanges.positionChange(change, true), 0L) && change.isConsumed()) {
                        movementConsumed = 1
                        break
                    }
                }
            }

            for (i in 0 until changes.size()) {
                if ((changes.valueAt(i) as PointerChange).isConsumed()) {
                    anyConsumed = 1
                    break
                }
            }
        } catch (e: Throwable) {
            isMeasuring = false
            throw e
        }
        // Bit 0: dispatched, bit 1: movement consumed, bit 2: any change consumed
        val result = dispatched or (movementConsumed shl 1) or (anyConsumed shl 2)
        isMeasuring = false
        return result
    }

    fun scrollToItem(index: Int, scrollOffset: Int) {
        if (index < 0) {
            Failures.illegalArgument("Index should be non-negative ($index)")
        }
        (sizeProvider as IntState).set(index)

        val position = lastInteraction as ScrollState
        // The range is recomputed only when the index differs from lastIndex.
        val zoneReporter = index != position.lastIndex
        if (zoneReporter) {
            position.lastIndex = index
            // The index is bucketed by 30, and the range runs from 100 before the bucket start to
            // 130 past it, floored at 0. Index 75 gives bucket 60 and span(0, 190). Index 250
            // gives bucket 240 and span(140, 370).
            val perFileLimit = index / 30
            val range = Ranges.span(
                Math.max(perFileLimit * 30 - 100, 0),
                (index/30)*30+130
            )
            position.nearestRange.setValue(range)
        }
        (alphaState as IntState).set(scrollOffset)
    }
}
