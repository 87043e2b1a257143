/*
 * Mutable holder of one enabled flag, false until set, tagged as an EventMarker.
 */
package app.spay;

public final class ToggleState implements EventMarker {

    public boolean enabled;
}
