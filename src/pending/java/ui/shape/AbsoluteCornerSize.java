/*
 * Corner size fixed in density-independent units: toPx converts it with the given Density and
 * ignores the shape size, so every shape gets the same pixel radius.
 */
package ui.shape;

import unit.DimenUtils;

import unit.Density;

import strings.AttributeKeys;

public final class AbsoluteCornerSize implements CornerSize {
    public final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float toPx(long shapeSize, Density density) {
        return density.toPx(size);
    }

    /**
     * Two instances are equal when DimenUtils.isEqual accepts their sizes, while hashCode uses
     * Float.hashCode of that same value.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AbsoluteCornerSize)) return false;
        if (!DimenUtils.isEqual(size, ((AbsoluteCornerSize) other).size)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(size);
    }

    @Override
    public final String toString() {
        return AttributeKeys.appendWithSuffix(new StringBuilder("CornerSize(size = "), size, ".dp)");
    }
}
