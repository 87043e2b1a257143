/*
 * Splits a packed two-axis scroll delta between edge effects and the scroller it wraps.
 * dispatchScroll first lets held edge effects take the part of the delta moving toward them and
 * passes what is left to ScrollerState.consume. For source 1 it then pulls edges with any leftover
 * over half a unit. Deltas and results are longs with the X float bits in the high 32 bits and Y
 * in the low 32. Each call reads and writes the session's edge state and the scroller's source
 * field, so it depends on state left by the previous call.
 */
package app.actions;

import android.widget.EdgeEffect;
import app.callbacks.DispatchCallback;
import app.callbacks.EdgeState;
import app.callbacks.ScrollConstants;
import app.callbacks.ScrollSession;
import app.callbacks.StretchEdgeEffect;
import app.geometry.PackedVelocity;
import app.geometry.Velocities;

public final class NestedScrollDispatcher {
    /**
     * Scroller whose session, callback, axis and source fields drive every branch of
     * dispatchScroll.
     */
    public final ScrollerState scroller;

    public NestedScrollDispatcher(ScrollerState scroller) {
        this.scroller = scroller;
    }

    // Lets the edge effects absorb part of the delta before and after the scroller consumes the rest.
    public final long dispatchScroll(int source, long available) {
        ScrollerState parent = scroller;
        // Source is stored before any branch, so later reads of parent.source see this call's
        // source.
        parent.source = source;
        ScrollSession session = parent.session;
        // Without a session there are no edge effects, so the whole delta goes straight to the
        // scroller.
        if (session == null) {
            return parent.consume(parent.axis, available, source);
        }

        // Edge handling runs only when scrolling or flinging is enabled; otherwise the else branch
        // consumes the raw delta.
        if (parent.nestedState.isScrollEnabled() || parent.nestedState.isFlingEnabled()) {
            ScrollSession mgr = session;
            int src = parent.source;
            DispatchCallback callback = parent.callback;
            EdgeState edges = mgr.edges;

            // While the session reports an active fling, edges are bypassed and the callback's
            // scroller consumes the full delta.
            if (Velocities.isActive(session.flinging)) {
                ScrollerState p = (ScrollerState) callback.scroller;
                return new PackedVelocity(p.consume(p.axis, available, p.source)).packedValue;
            }

            // Before the flag is set, any edge still held is pulled with a zero delta, so this
            // runs once while initialized stays true.
            if (!mgr.initialized) {
                EdgeState e = mgr.edges;
                if (EdgeState.isHeld(e.left)) {
                    mgr.pullLeft(0L);
                }
                if (EdgeState.isHeld(e.right)) {
                    mgr.pullRight(0L);
                }
                if (EdgeState.isHeld(e.top)) {
                    mgr.pullTop(0L);
                }
                if (EdgeState.isHeld(e.bottom)) {
                    mgr.pullBottom(0L);
                }
                mgr.initialized = true;
            }

            // value is not used here
            int dragFactor = ScrollConstants.FLAGS;
            float resistance = 1.0f;
            // Source 2 gets a resistance of 4: edges are pulled with four times the delta, and
            // partial results are divided by 4 to map back to input units.
            if (src == 2) {
                resistance = 4.0f;
            }

            long adjustedDelta = PackedVelocity.times(
                    available,
                    resistance
            );

            // Y is read from the low 32 bits of the packed delta; X is read later from the high
            // 32.
            float availableY = Float.intBitsToFloat((int) (available & 0xFFFFFFFFL));
            float unconsumedY = 0.0f;

            if (availableY != 0.0f) {
                // Only a delta moving toward a held edge is offered to it: negative Y to the top
                // edge, positive Y to the bottom.
                boolean pullingTop = availableY < 0.0;
                if (EdgeState.isHeld(edges.top) && pullingTop) {
                    float result = mgr.pullTop(adjustedDelta);
                    // Once the pull leaves the edge no longer held, its effect is finished.
                    if (!EdgeState.isHeld(edges.top)) {
                        edges.topEdge().finish();
                    }

                    long originalDelta = adjustedDelta;
                    float rawResult = result;
                    // Exact float equality: if the edge took the whole scaled delta, the raw input
                    // is recorded, otherwise the result is scaled back. Example: availableY -10 at
                    // source 2 scales to -40; a result of -40 records -10, and a result of -20
                    // records -5.
                    boolean actuallyConsumed = rawResult == Float.intBitsToFloat((int) (originalDelta & 0xFFFFFFFFL));
                    unconsumedY = actuallyConsumed ? availableY : (rawResult / resistance);
                } else {
                    boolean pullingBottom = availableY > 0.0;
                    if (EdgeState.isHeld(edges.bottom) && pullingBottom) {
                        float result = mgr.pullBottom(adjustedDelta);
                        if (!EdgeState.isHeld(edges.bottom)) {
                            edges.bottomEdge().finish();
                        }

                        long originalDelta = adjustedDelta;
                        float rawResult = result;
                        boolean actuallyConsumed = rawResult == Float.intBitsToFloat((int) (originalDelta & 0xFFFFFFFFL));
                        unconsumedY = actuallyConsumed ? availableY : (rawResult / resistance);
                    } else {
                        unconsumedY = 0.0f;
                    }
                }
            }

            float availableX = Float.intBitsToFloat((int) (available >> 32));
            float unconsumedX = 0.0f;

            // X follows the Y logic: negative X goes to a held left edge, positive X to a held
            // right edge.
            if (availableX != 0.0f) {
                boolean pullingLeft = availableX < 0.0;
                if (EdgeState.isHeld(edges.left) && pullingLeft) {
                    float result = mgr.pullLeft(adjustedDelta);
                    if (!EdgeState.isHeld(edges.left)) {
                        edges.leftEdge().finish();
                    }

                    long originalDelta = adjustedDelta;
                    float rawResult = result;
                    boolean actuallyConsumed = rawResult == Float.intBitsToFloat((int) (originalDelta >> 32));
                    unconsumedX = actuallyConsumed ? availableX : (rawResult / resistance);
                } else {
                    boolean pullingRight = availableX > 0.0;
                    if (EdgeState.isHeld(edges.right) && pullingRight) {
                        float result = mgr.pullRight(adjustedDelta);
                        if (!EdgeState.isHeld(edges.right)) {
                            edges.rightEdge().finish();
                        }

                        long originalDelta = adjustedDelta;
                        float rawResult = result;
                        boolean actuallyConsumed = rawResult == Float.intBitsToFloat((int) (originalDelta >> 32));
                        unconsumedX = actuallyConsumed ? availableX : (rawResult / resistance);
                    } else {
                        unconsumedX = 0.0f;
                    }
                }
            }

            // The amounts the edges took are repacked, X high and Y low, in the same layout as
            // available.
            long consumed = (((long) Float.floatToRawIntBits(unconsumedX)) << 32) |
                    (((long) Float.floatToRawIntBits(unconsumedY)) & 0xFFFFFFFFL);

            // If any edge took part of the delta, the session is reset.
            boolean consumedSomething = !PackedVelocity.isEqual(consumed, 0L);
            if (consumedSomething) {
                mgr.reset();
            }

            // The scroller sees only what the edges left; its return value is what it consumed,
            // and leftover is what neither the edges nor the scroller took.
            long remaining = PackedVelocity.minus(available, consumed);
            ScrollerState pp = (ScrollerState) callback.scroller;
            long extraVelocity = new PackedVelocity(pp.consume(pp.axis, remaining, pp.source)).packedValue;

            long leftover = PackedVelocity.minus(remaining, extraVelocity);

            // Commit happens only when delta remained for the scroller, the scroller consumed some
            // of it, and at least one edge is still held.
            if ((Float.intBitsToFloat((int) (remaining >> 32)) != 0.0f
                    || Float.intBitsToFloat((int) (remaining & 0xFFFFFFFFL)) != 0.0f)
                    && (Float.intBitsToFloat((int) (extraVelocity >> 32)) != 0.0f
                    || Float.intBitsToFloat((int) (extraVelocity & 0xFFFFFFFFL)) != 0.0f)) {
                if (EdgeState.isHeld(edges.left) || EdgeState.isHeld(edges.top)
                        || EdgeState.isHeld(edges.right) || EdgeState.isHeld(edges.bottom)) {
                    mgr.commit();
                }
            }

            boolean shouldContinuePassing = false;

            // For source 1 only, leftover beyond 0.5 pulls an edge: positive X the left, negative
            // X the right, positive Y the top, negative Y the bottom. Example: leftover X of 0.3
            // pulls nothing, and X of -2 pulls the right edge with the whole packed leftover.
            if (src == 1) {
                float leftoverX = Float.intBitsToFloat((int) (leftover >> 32));
                float leftoverY = Float.intBitsToFloat((int) (leftover & 0xFFFFFFFFL));

                boolean consumedSomethingVisual = false;

                if (leftoverX > 0.5f) {
                    mgr.pullLeft(leftover);
                    consumedSomethingVisual = true;
                } else if (leftoverX < -0.5f) {
                    mgr.pullRight(leftover);
                    consumedSomethingVisual = true;
                }

                if (leftoverY > 0.5f) {
                    mgr.pullTop(leftover);
                    consumedSomethingVisual = true;
                } else if (leftoverY < -0.5f) {
                    mgr.pullBottom(leftover);
                    consumedSomethingVisual = true;
                }

                shouldContinuePassing = consumedSomethingVisual;
            }

            boolean actuallyUsedEdge = false;

            // When some delta reached the scroller, each released edge facing the original delta's
            // direction is wound down.
            if (!PackedVelocity.isEqual(remaining, 0L)) {
                if (EdgeState.isReleased(edges.left) && availableX < 0.0f) {
                    EdgeEffect effect = edges.leftEdge();
                    float value = availableX;
                    // A plain effect is released at once. A stretch effect first adds the delta to
                    // its distance, which is kept even when no release follows, and releases only
                    // once the absolute distance exceeds maxDistance. Example: distance 5, value
                    // -20 and maxDistance 10 give -15, so it releases.
                    if (!(effect instanceof StretchEdgeEffect)) {
                        effect.onRelease();
                    } else {
                        StretchEdgeEffect stretch = (StretchEdgeEffect) effect;
                        if (Math.abs(stretch.distance += value) > stretch.maxDistance) {
                            stretch.onRelease();
                        }
                    }
                    // An edge counts as used if it still reports released after this step.
                    actuallyUsedEdge = actuallyUsedEdge || EdgeState.isReleased(edges.left);
                }

                if (EdgeState.isReleased(edges.right) && availableX > 0.0f) {
                    EdgeEffect effect = edges.rightEdge();
                    float value = availableX;
                    if (!(effect instanceof StretchEdgeEffect)) {
                        effect.onRelease();
                    } else {
                        StretchEdgeEffect stretch = (StretchEdgeEffect) effect;
                        if (Math.abs(stretch.distance += value) > stretch.maxDistance) {
                            stretch.onRelease();
                        }
                    }
                    actuallyUsedEdge = actuallyUsedEdge || EdgeState.isReleased(edges.right);
                }

                if (EdgeState.isReleased(edges.top) && availableY < 0.0f) {
                    EdgeEffect effect = edges.topEdge();
                    float value = availableY;
                    if (!(effect instanceof StretchEdgeEffect)) {
                        effect.onRelease();
                    } else {
                        StretchEdgeEffect stretch = (StretchEdgeEffect) effect;
                        if (Math.abs(stretch.distance += value) > stretch.maxDistance) {
                            stretch.onRelease();
                        }
                    }
                    actuallyUsedEdge = actuallyUsedEdge || EdgeState.isReleased(edges.top);
                }

                if (EdgeState.isReleased(edges.bottom) && availableY > 0.0f) {
                    EdgeEffect effect = edges.bottomEdge();
                    float value = availableY;
                    if (!(effect instanceof StretchEdgeEffect)) {
                        effect.onRelease();
                    } else {
                        StretchEdgeEffect stretch = (StretchEdgeEffect) effect;
                        if (Math.abs(stretch.distance += value) > stretch.maxDistance) {
                            stretch.onRelease();
                        }
                    }
                    actuallyUsedEdge = actuallyUsedEdge || EdgeState.isReleased(edges.bottom);
                }

                actuallyUsedEdge = actuallyUsedEdge || shouldContinuePassing;
            } else {
                actuallyUsedEdge = shouldContinuePassing;
            }

            // Any edge handled here, or pulled by source 1 leftover, resets the session again.
            if (actuallyUsedEdge) {
                mgr.reset();
            }

            // The result is the sum of what the edges took and what the scroller took, so the
            // caller sees the total consumed delta.
            return new PackedVelocity(
                    PackedVelocity.plus(consumed, extraVelocity)
            ).packedValue;

        } else {
            // Neither scrolling nor flinging is enabled, so the scroller consumes the raw delta
            // with the caller's source.
            ScrollerState p = parent;
            return new PackedVelocity(p.consume(p.axis, available, source)).packedValue;
        }
    }
}
