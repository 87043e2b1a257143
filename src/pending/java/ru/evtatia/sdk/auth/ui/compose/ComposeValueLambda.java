/*
 * Variant 0 passes the scale, the MutableState and the measure scope to a width-update helper.
 * Variants 1 and 2 pass a scaled half-width to the stored Function1 or l1 object. The last variant
 * treats the argument as a frame time and passes scaled elapsed time to the stored o1_2 object.
 */
package ru.evtatia.sdk.auth.ui.compose;

import androidx.compose.runtime.MutableState;
import app.ui2.l1;
import app.ui2.n1_2;
import app.ui2.p1_2;

import kotlin.jvm.functions.Function1;

import kotlin.math.MathKt;

import m2.x_2;

import kotlin.Unit;

import app.scheme2.o1_2;

/**
 * Single-argument callback with four bodies. $triggers is cast to MutableState, Function1, l1 or o1_2 by
 * variant, so every constructor call must pair variant with a matching object.
 */
public final class ComposeValueLambda implements Function1 {
    // selects which of the four bodies invoke() runs
    public final int variant;
    /**
     * Divisor for the half-width in variants 1 and 2 and for elapsed time in the last variant,
     * where zero means no scaling.
     */
    public final float scale;
    public final Object $triggers;

    public ComposeValueLambda(float scale, MutableState state, int variant) {
        this.variant = variant;
        this.scale = scale;
        this.$triggers = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                {
                    MutableState state = (MutableState) this.$triggers;
                    x_2 measureScope = (x_2) p1;
                    return ItemImageRoundIconServicesViewKt$Content.updateRightWidth(this.scale, state, measureScope);
                }
            case 1:
                {
                    Function1 function1 = (Function1) this.$triggers;
                    x_2 measureScope = (x_2) p1;
                    // half of the measured width (upper 32 bits of the packed size), divided by the scale
                    function1.invoke((int) (measureScope.k() >> 32) * 0.5F / this.scale);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    l1 lockableOrientationState = (l1) this.$triggers;
                    x_2 measureScope = (x_2) p1;
                    // Same value as in variant 1: for example, upper 32 bits of k() equal to 200
                    // and a scale of 2 give 200 * 0.5 / 2 = 50.
                    lockableOrientationState.i((int) (measureScope.k() >> 32) * 0.5F / this.scale);
                    return Unit.INSTANCE;
                }
            default:
                {
                    o1_2 animationResource = (o1_2) this.$triggers;
                    long longValue = (Long) p1;
                    boolean paused = animationResource.g();
                    n1_2 composeTimeState = animationResource.g;
                    // When paused is true the frame value is ignored and nothing changes.
                    if (!paused) {
                        // On a frame where h() still reads Long.MIN_VALUE, the frame value is
                        // passed to i(...) and the state in a.b is set to TRUE before elapsed time
                        // is computed.
                        if (composeTimeState.h() == Long.MIN_VALUE) {
                            composeTimeState.i(longValue);
                            ((p1_2) animationResource.a.b).setValue(Boolean.TRUE);
                        }
                        long playTime = longValue - composeTimeState.h();
                        float durationScale = this.scale;
                        // A zero scale skips the division, which avoids dividing by zero, and is
                        // reported through the second argument of h(...). Example: frame 1500, h()
                        // 1000 and scale 2 give 500 / 2 = 250.
                        if (durationScale != 0.0F) {
                            playTime = MathKt.roundToLong((double) playTime / durationScale);
                        }
                        animationResource.n(playTime);
                        animationResource.h(playTime, durationScale == 0.0F);
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public ComposeValueLambda(Object target, float scale, int variant) {
        this.variant = variant;
        this.$triggers = target;
        this.scale = scale;
    }
}
