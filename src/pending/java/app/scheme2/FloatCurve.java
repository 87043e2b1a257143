/*
 * Describes a float-valued curve that can be wrapped as a vector TimeCurve.
 */
package app.scheme2;

import app.descriptors.VectorAnimationEvaluator;

public interface FloatCurve extends SetUtils {
    @Override
    default TimeCurve create(ModuleContext moduleContext) {
        // Each call wraps this curve in a new VectorAnimationEvaluator, and the context argument
        // is ignored.
        return new VectorAnimationEvaluator(this);
    }

    long durationOf(float initialValue, float targetValue, float initialVelocity);

    float floatValueAt(long playTime, float start, float end, float velocity);

    float floatValueAtReversed(long playTime, float start, float end, float velocity);

    default float sampleFloat(float initialValue, float targetValue, float initialVelocity) {
        // Evaluates the curve at its own full duration, which gives the value at the end of the
        // animation.
        return floatValueAt(durationOf(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }
}
