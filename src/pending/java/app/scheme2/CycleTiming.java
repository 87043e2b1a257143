/*
 * Gives a TimeCurve a fixed duration equal to the sum of two millisecond counts.
 */
package app.scheme2;

public interface CycleTiming extends DurationProvider {
    @Override
    default long durationNanos(Composer initialValue, Composer targetValue, Composer initialVelocity) {
        // The three arguments are ignored. For example, a step count of 300 and a base count of
        // 100 give 400 × 1,000,000 = 400,000,000 ns.
        return (getStepCount() + getBaseCount()) * 1000000L;
    }

    int getBaseCount();

    int getStepCount();
}
