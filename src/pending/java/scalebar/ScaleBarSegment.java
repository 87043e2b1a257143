package scalebar;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public final class ScaleBarSegment implements BaseKeyframeAnimation.KeyframesWrapper {
    public final Object label;
    public float lastValue;

    public ScaleBarSegment(String label, float lastValue) {
        this.label = label;
        this.lastValue = lastValue;
    }

    @Override
    public Keyframe getCurrentKeyframe() {
        return (Keyframe) label;
    }

    @Override
    public boolean isCachedValueEnabled(float value) {
        // Returns true when value is unchanged; otherwise it records value and returns false.
        if (this.lastValue == value) {
            return true;
        } else {
            this.lastValue = value;
            return false;
        }
    }

    @Override
    public boolean isValueChanged(float value) {
        Keyframe item = (Keyframe) label;
        return !item.isStatic();
    }

    @Override
    public float getStartDelayProgress() {
        return ((Keyframe) label).getStartProgress();
    }

    @Override
    public float getEndProgress() {
        return ((Keyframe) label).getEndProgress();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public ScaleBarSegment(List list) {
        // A value of -1 makes the first call to isCachedValueEnabled report a change for any other value. An empty
        // list throws here.
        lastValue = -1;
        label = (Keyframe) list.get(0);
    }
}
