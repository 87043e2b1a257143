/*
 * Defines an animation curve evaluated at a time in nanoseconds.
 */
package app.scheme2;

public interface TimeCurve {
    default Composer computeValue(Composer start, Composer end, Composer durationNanos) {
        // Passes the same three values, in the same order, to both durationNanos and valueForward.
        // This evaluates the curve at its full duration, which gives the end value.
        return valueForward(durationNanos(start, end, durationNanos), start, end, durationNanos);
    }

    long durationNanos(Composer start, Composer velocity, Composer end);

    boolean isInfinite();

    Composer valueForward(long nanos, Composer start, Composer velocity, Composer end);

    Composer valueInReverse(long nanos, Composer start, Composer end, Composer velocity);
}
