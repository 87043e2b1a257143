/*
 * Repeats a CycleTiming forever. Each call wraps the requested time into one cycle, shifted by an
 * offset, and lets the source compute the value at that point. The cycle length is the source's
 * step and base counts taken as milliseconds and converted to nanoseconds. Their sum must be
 * nonzero, or wrapTime divides by zero.
 */
package app.scheme2;

public final class LoopingTimeCurve implements TimeCurve {
    public final long offset;
    public final long period;
    public final CycleTiming source;

    public LoopingTimeCurve(CycleTiming cycleTiming, long offsetMillis) {
        this.source = cycleTiming;
        // Both values are computed once here, so later changes to the source's counts are not
        // seen.
        this.period = (cycleTiming.getStepCount() + cycleTiming.getBaseCount()) * 1000000L;
        this.offset = offsetMillis * 1000000L;
    }

    @Override
    public final boolean isInfinite() {
        return true;
    }

    public final long wrapTime(long timeNanos) {
        long shiftedTime = timeNanos + this.offset;
        if (shiftedTime <= 0) {
            return 0L;
        }
        long period = this.period;
        // Returns the position within the current cycle. For example, with a 500 ms period and a
        // 100 ms offset, a time of 1000 ms shifts to 1100 ms and wraps to 100 ms, all in
        // nanoseconds. Shifted times at or below zero clamp to 0.
        return shiftedTime - ((shiftedTime / period) * period);
    }

    public final Composer pickSegmentValue(long timeNanos, Composer start, Composer velocity, Composer end) {
        long offset = this.offset;
        long period = this.period;
        // While the shifted time is still within the first cycle, this returns its third argument.
        // After that it returns the source's value at period minus offset.
        return (timeNanos + offset <= period) ? velocity : this.source.valueForward(period - offset, start, end, velocity);
    }

    @Override
    public final long durationNanos(Composer initialValue, Composer targetValue, Composer initialVelocity) {
        // The duration is unbounded, consistent with isInfinite returning true.
        return Long.MAX_VALUE;
    }

    @Override
    public final Composer valueForward(long timeNanos, Composer start, Composer velocity, Composer end) {
        long timeNanos2 = wrapTime(timeNanos);
        Composer pickSegmentValue  = pickSegmentValue(timeNanos, start, end, velocity);
        return this.source.valueForward(timeNanos2, start, velocity, pickSegmentValue);
    }

    @Override
    public final Composer valueInReverse(long timeNanos, Composer start, Composer end, Composer velocity) {
        long timeNanos2 = wrapTime(timeNanos);
        Composer pickSegmentValue  = pickSegmentValue(timeNanos, start, velocity, end);
        return this.source.valueInReverse(timeNanos2, start, end, pickSegmentValue);
    }
}
