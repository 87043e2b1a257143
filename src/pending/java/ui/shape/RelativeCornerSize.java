package ui.shape;

import unit.Density;

import strings.AttributeKeys;

import geometry.Size;

import diagnostics.Logger;

public final class RelativeCornerSize implements CornerSize {
    public final float percent;

    public RelativeCornerSize(float percent) {
        this.percent = percent;
        // An out-of-range percent is only logged. It is kept as given, so toPx can return a
        // negative value or one larger than the smaller side.
        if (percent < 0f || percent > 100f) {
            Logger.warn("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public final float toPx(long shapeSize, Density density) {
        // Only the smaller side of the packed shape size counts. For example, 25 percent of a
        // 200 px by 400 px shape gives 50 px.
        float width = Math.min(Size.getWidth(shapeSize), Size.getHeight(shapeSize));
        return percent / 100f * width;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RelativeCornerSize)) return false;

        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(percent, ((RelativeCornerSize) other).percent) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(percent);
    }

    @Override
    public final String toString() {
        return AttributeKeys.appendWithSuffix(new StringBuilder("CornerSize(size = "), percent, "%)");
    }
}
