/*
 * Pairs a label object with a float: buildSegment stores the text and the bar width here, while
 * the list constructor and the one-letter accessors treat the label as a Lottie Keyframe.
 */
package scalebar;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public final class ScaleBarSegment {
    public final Object label;
    public float lastValue;

    public ScaleBarSegment(String label, float lastValue) {
        this.label = label;
        this.lastValue = lastValue;
    }

    public Keyframe e() {
        return (Keyframe) label;
    }

    /**
     * Returns true on a repeated value, else records it: d(3) then d(3) gives false, then true.
     */
    public boolean d(float value) {
        if (this.lastValue == value) {
            return true;
        } else {
            this.lastValue = value;
            return false;
        }
    }

    public boolean f(float value) {
        Keyframe item = (Keyframe) label;
        return !item.isStatic();
    }

    public float h() {
        return ((Keyframe) label).getStartProgress();
    }

    public float i() {
        return ((Keyframe) label).getEndProgress();
    }

    public boolean isEmpty() {
        return false;
    }

    public ScaleBarSegment(List list) {
        lastValue = -1;
        label = (Keyframe) list.get(0);
    }
}
