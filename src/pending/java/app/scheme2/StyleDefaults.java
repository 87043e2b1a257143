package app.scheme2;

import app.styles.MarkerStyle;

/**
 * Holds shared style constants, built once when the class is initialised.
 */
public abstract class StyleDefaults {
    public static final StyleColor DEFAULT_COLOR = new StyleColor(0.4f, 0.0f, 0.2f);
    public static final MarkerStyle DEFAULT_MARKER;

    static {
        StyleColor styleColor = new StyleColor(0.0f, 0.0f, 0.2f);
        StyleColor styleColor2 = new StyleColor(0.4f, 0.0f, 1.0f);
        // DEFAULT_MARKER is assigned in the static block, so it is set before any other code can
        // read it.
        DEFAULT_MARKER = new MarkerStyle(17);
    }
}
