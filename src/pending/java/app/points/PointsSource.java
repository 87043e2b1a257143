/*
 * Holds one ActionDispatcher, fixed at construction, in a public final field.
 */
package app.points;

import app.gpx.ActionDispatcher;

public final class PointsSource {
    public final ActionDispatcher source;

    public PointsSource(ActionDispatcher source) {
        this.source = source;
    }
}
