/*
 * Handles a ColorPair chosen in the palette dialog, with kind fixed at construction choosing
 * between opening a color picker seeded with the pair's replacement color and resetting
 * replacements in the palette view model. The reset builds a new list and assigns it to the state
 * flow, so collectors receive a fresh value rather than an edited one.
 */
package app.binding;

import java.util.ArrayList;
import java.util.Objects;

import app.callbacks.CallbackDispatcher;
import app.palette.ColorPair;
import ru.obtavia.app.map.dialogs.PaletteDialog;

public final class PaletteDialogHandler implements kotlin.jvm.functions.Function1
{
    public final int kind;
    public final PaletteDialog dialog;

    public PaletteDialogHandler(PaletteDialog paletteDialog, int n) {
        kind = n;
        dialog = paletteDialog;
    }

    @Override
    public final Object invoke(Object object) {
        final int kind = this.kind;
        // Both branches use the pair, so an argument of any other type fails with
        // ClassCastException before the switch.
        ColorPair colorPair = (ColorPair) object;

        switch (kind) {
            case 0:
                // Opens the color picker for the selected pair
                new ColorPickerDialog(Objects.requireNonNull(dialog.requireContext()), colorPair.replacementColor, new CallbackDispatcher(6, dialog, colorPair)).show();
                break;

            default:
                // Clears the replacement color of every pair sharing the default color
                PaletteViewModel paletteViewModel = dialog.getState();
                int n = colorPair.defaultColor;
                kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = paletteViewModel.state;
                Iterable iterable = (Iterable) mutableStateFlow.getValue();
                // Capacity is the collection's size, or 10 when the iterable is not a Collection.
                ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (ColorPair item : (Iterable<ColorPair>) iterable) {
                    // Matching is by defaultColor: for pairs with default colors 5, 7, 5 and a
                    // chosen default of 5, the first and third lose their replacement while the
                    // second keeps its own.
                    if (item.defaultColor == n) {
                        item = ColorPair.copyWithReplacementColor(item, null);
                    }
                    list.add(item);
                }
                mutableStateFlow.setValue(list);
                break;
        }
        // Neither branch yields a value, so Unit is returned.
        return kotlin.Unit.INSTANCE;
    }
}
