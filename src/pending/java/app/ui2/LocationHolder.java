/*
 * Mutable holder for an int location in which Integer.MIN_VALUE marks no location; toString
 * appends the location to the default object string.
 */
package app.ui2;

import app.text.CharCodec;

public final class LocationHolder {
    public int location;

    public LocationHolder(int location) {
        this.location = location;
    }

    public final boolean getHasLocation() {
        return location != Integer.MIN_VALUE;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append(super.toString()).append("{ location = ");
        return CharCodec.appendFieldValue(location, " }", builder);
    }

}
