package app.models;

/**
 * Marker interface.
 */
public interface AudioFocusListener {
}
