package app.colorpicker;

/**
 * Hears the colour picked on a colour picker view. The picker reports (color, fromUser); this
 * listener takes the colour alone.
 */
public interface ColorListener extends com.skydoves.colorpickerview.listeners.ColorListener {
    void onColorSelected(int color);

    @Override
    default void onColorSelected(int color, boolean fromUser) {
        onColorSelected(color);
    }
}
