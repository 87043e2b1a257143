/*
 * Value that pairs a packed color integer with its Lab components, with equality and hashing over
 * both fields.
 */
package app.palette;

public final class RgbLabColor {
    public final int color;
    public final LabColor colorData;

    public RgbLabColor(int color, LabColor colorData) {
        this.color = color;
        this.colorData = colorData;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj ? true : ((obj instanceof RgbLabColor) && this.color == ((RgbLabColor) obj).color && this.colorData.equals(((RgbLabColor) obj).colorData)) ? true : false;
    }

    @Override
    public final int hashCode() {
        // 31 times the color's hash plus the Lab hash; for example color 1 with a Lab hash h gives
        // 31 + h.
        return this.colorData.hashCode() + (Integer.hashCode(this.color) * 31);
    }

    @Override
    public final String toString() {
        return "RgbLabColor(color=" + this.color + ", colorData=" + this.colorData + ')';
    }
}
