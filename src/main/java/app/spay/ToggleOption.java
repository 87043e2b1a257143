package app.spay;

/**
 * Two-valued toggle, given as the shared instances on and off.
 */
public final class ToggleOption {

    public static final ToggleOption on = new ToggleOption();

    public static final ToggleOption off = new ToggleOption();
}
